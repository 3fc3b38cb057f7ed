package com.belbevio.muse.desktop;

public class BeatTimer {

    private float bpm;
    private int beats;
    private float beatUnit;

    public BeatTimer(float bpm, int beats) {
        this.bpm = bpm;
        this.beats = beats;
        // beatUnit = bpm * beats / 60000, the units per millisecond. For example, 120 bpm and 4
        // beats give 0.008, so 500 ms is 4 units.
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
        return (double) time * beatUnit;
    }
}
