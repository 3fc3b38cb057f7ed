package com.belbevio.muse.desktop;

/**
 * One frame of sung audio: when it was heard (ms into the song), the pitch found in it as a MIDI
 * note number (0 when no pitch was found) and its volume (0..100).
 */
public class PitchFrame {
    public long time;
    public float pitch;
    public int volume;
    /** Whether the pitch matched the note of the MIDI at that time; set by the score engine. */
    public boolean hit;

    public PitchFrame(long time, float pitch, int volume) {
        this.time = time;
        this.pitch = pitch;
        this.volume = volume;
    }

    public boolean hasPitch() {
        return pitch > 0;
    }
}
