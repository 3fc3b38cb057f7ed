package com.belbevio.muse.desktop;

/**
 * State of the video-on-demand state machine: a video is being opened and has not started yet.
 */
public class PreparingState implements VodState {
    public static final String NAME = "preparing";

    @Override
    public String getStateName() {
        return NAME;
    }

    @Override
    public String toString() {
        return NAME;
    }
}
