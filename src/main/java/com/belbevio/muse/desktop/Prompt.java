package com.belbevio.muse.desktop;

/**
 * One wake-up prompt: the hint text shown to the user and the id of its sound in the SoundPool
 * that loaded it.
 */
public class Prompt {
    private final String text;
    private final int soundId;

    public Prompt(String text, int soundId) {
        this.text = text;
        this.soundId = soundId;
    }

    public int getSoundId() {
        return soundId;
    }
}
