package com.belbevio.muse.desktop;

/**
 * How many lyric lines the video panel shows at a time.
 */
public enum LineType {
    SINGLE_LINE,
    DOUBLE_LINE
}
