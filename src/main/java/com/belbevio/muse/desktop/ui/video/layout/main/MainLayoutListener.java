package com.belbevio.muse.desktop.ui.video.layout.main;

/**
 * What the main TV layout (the video with its menu) asks of the page that hosts it. The main page
 * carries each request out with the playback controller, the room and its navigation.
 */
public interface MainLayoutListener {

    void onRefreshRequested();

    void onOpenRoomUi();

    void setAutoPlay(boolean autoPlay);

    void onCloseRoomUi();

    void onShowSettings();

    /**
     * The menu's voice key: switches between original and accompaniment.
     */
    void onVolumeDown();

    void onPlayNext();

    void onPlayToggle();

    void onReplayRequested();

    void onExitRequested();

    void onStopRequested();

    void onAudioSettingsRequested();

    /**
     * Moves the video to the left or the right screen.
     */
    void onScreenMove(boolean isLeft);
}
