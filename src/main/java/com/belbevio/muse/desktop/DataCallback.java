package com.belbevio.muse.desktop;

/**
 * What the settings tell the main page about the hall media: a new media file to play, and the
 * hall state changed (replay when the same media starts again).
 */
public interface DataCallback {

    void onMediaChanged(String path);

    void onStateChanged(boolean replay);
}
