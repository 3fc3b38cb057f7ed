package com.belbevio.muse.desktop;

/**
 * Told when the voice assistant starts and ends speaking a text.
 */
public interface TtsCallback {
    void onTtsStart(String text);

    void onTtsFinish(String text);
}
