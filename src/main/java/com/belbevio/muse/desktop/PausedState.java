package com.belbevio.muse.desktop;

/**
 * State of the video-on-demand state machine: the video is paused and can be resumed.
 */
public class PausedState implements VodState {
    public static final String NAME = "paused";

    @Override
    public String getStateName() {
        return NAME;
    }

    @Override
    public String toString() {
        return NAME;
    }
}
