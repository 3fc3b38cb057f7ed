package com.belbevio.muse.desktop.ui.video;

/**
 * The panels the lyric view over the video can open (the audio controls while a song plays).
 */
public enum PanelType {
    AUDIO_CTRL
}
