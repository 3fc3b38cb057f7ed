package com.belbevio.muse.desktop;

public class BeatTimer {

    private float bpm;
    private int beats;
    private float beatUnit;

    public BeatTimer(float bpm, int beats) {
        this.bpm = bpm;
        this.beats = beats;
        // beatUnit = bpm * beats / 60000. For example, 120 bpm and 4 beats give 0.008. A bpm or
        // beats of 0 makes getProgress return Infinity, or NaN at time 0.
        this.beatUnit = (bpm * beats) / 60000;
    }

    public void setBpm(float bpm) {
        this.bpm = bpm;
        beatUnit = (bpm * beats) / 60000;
    }

    public void setBeats(int beats) {
        this.beats = beats;
        beatUnit = (bpm * beats) / 60000;
    }

    public double getProgress(long time) {
        return (double) time / beatUnit;
    }
}
