package com.belbevio.muse.desktop;

/**
 * EventBus event: the list screen on show turns to its previous page.
 */
public class PrevPageEvent {
}
