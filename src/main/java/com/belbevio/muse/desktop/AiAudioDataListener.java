package com.belbevio.muse.desktop;

/**
 * Receives each buffer of microphone audio (16-bit PCM) that AudioRecorder reads.
 */
public interface AiAudioDataListener {
    void onAudioData(byte[] data);
}
