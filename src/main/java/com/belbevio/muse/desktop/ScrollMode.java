package com.belbevio.muse.desktop;

/**
 * How the video panel's vertical scrolling text moves: not at all, upwards or downwards.
 */
public enum ScrollMode {
    NONE,
    UP,
    DOWN
}
