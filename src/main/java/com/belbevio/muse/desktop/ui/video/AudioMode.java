package com.belbevio.muse.desktop.ui.video;

/**
 * What the status view on the TV shows for the sound: original vocal or accompaniment, and the
 * tone (standard, male, female, raised or lowered by steps).
 */
public enum AudioMode {
    ACCOMP,
    ORIGIN,
    TONE_STD,
    TONE_MALE,
    TONE_FEMALE,
    TONE_INCR,
    TONE_DECR
}
