package com.belbevio.muse.desktop;

/**
 * Told when the voice assistant starts and stops playing its own audio (speech), so the screen
 * can turn the microphones down meanwhile.
 */
public interface AiAudioListener {
    void onAudioStart();

    void onAudioFinish();
}
