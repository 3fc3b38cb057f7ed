package com.belbevio.muse.desktop;

/**
 * Passes the microphone audio the recorder reads on to the voice assistant (AiuiManager), which
 * listens to it while started.
 */
public class AiAudioFeeder {
    private static volatile AiAudioFeeder instance;

    public static AiAudioFeeder getInstance() {
        if (instance == null) {
            synchronized (AiAudioFeeder.class) {
                if (instance == null) {
                    instance = new AiAudioFeeder();
                }
            }
        }
        return instance;
    }

    public void write(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        AiuiManager.getInstance().writeAudio(data);
    }
}
