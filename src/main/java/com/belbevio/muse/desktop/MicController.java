package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

/**
 * Turns the sound down while the voice assistant speaks (duck) and back up after (unduck), so
 * the assistant can be heard over the song and the microphones.
 */
public class MicController {
    /** The share of the volume kept while ducked. */
    private static final float DUCK_RATIO = 0.3f;

    private final AudioManager audioManager;
    private boolean ducked;
    private int savedVolume;

    public MicController(Application application) {
        this.audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

    public synchronized void duck() {
        if (ducked || audioManager == null) {
            return;
        }
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (savedVolume * DUCK_RATIO), 0);
        ducked = true;
    }

    public synchronized void unduck() {
        if (!ducked || audioManager == null) {
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        ducked = false;
    }

    /** Whether the assistant is speaking now (the sound is ducked for it). */
    public synchronized boolean isAiSpeaking() {
        return ducked || MiAiManager.getInstance().isSpeaking();
    }
}
