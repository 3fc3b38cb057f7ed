package com.belbevio.muse.desktop;

/**
 * EventBus event: the list screen on show turns to its next page (a remote-control page key or a
 * voice command).
 */
public class NextPageEvent {
}
