package com.belbevio.muse.desktop;

/**
 * Posted when the play-while-download setting changes: the home page skips a cloud song that may
 * no longer play before it is downloaded. It carries no data.
 */
public class PlayWhileDownloadEvent {
}
