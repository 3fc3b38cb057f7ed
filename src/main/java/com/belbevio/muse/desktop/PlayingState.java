package com.belbevio.muse.desktop;

/**
 * State of the video-on-demand state machine: the video is playing.
 */
public class PlayingState implements VodState {
    public static final String NAME = "playing";

    @Override
    public String getStateName() {
        return NAME;
    }

    @Override
    public String toString() {
        return NAME;
    }
}
