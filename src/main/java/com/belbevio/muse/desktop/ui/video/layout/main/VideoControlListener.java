package com.belbevio.muse.desktop.ui.video.layout.main;

/**
 * The buttons of the control bar over the TV video (TvControlLayout).
 */
public interface VideoControlListener {

    void onOrderListClick();

    void onBack();

    void onAccompClick();

    void onSwitchSongClick();

    void onPauseClick();

    void onReplayClick();

    void onVolumeClick();
}
