package com.belbevio.muse.desktop;

/**
 * Told when AiManager releases the voice assistant from the screen.
 */
public interface AiReleaseListener {
    void onRelease();
}
