package com.belbevio.muse.desktop;

/**
 * Actions of the remote-control keys. The page that owns the player implements the actions;
 * KeyCtrlManager maps each device's key codes to them through the key-named methods below, each
 * of which runs the action its key is bound to.
 */
public interface KeyCallback {
    void onReplay();

    void onOpenOrderList();

    void onOpenDownloadList();

    void onOpenRecent();

    void onOpenFav();

    void onOpenLocal();

    void onSwitchPlayStatus();

    void onNextSong();

    void onSwitchSound();

    void onSwitchScreen();

    void onQuickSearch();

    void onVolumeUp();

    void onVolumeDown();

    void onMute();

    void onSwitchDoubleScreen();

    void onApplause();

    void onCheer();

    void onAcclaim();

    void onBoo();

    void onWhistle();

    void onOpenPlayedList();

    void onOpenDownloads();

    void onVoiceAssistant();

    void onMenuKey();

    void onAiSettings();

    /** The UP, DOWN, MENU, LEFT, RIGHT, MENU sequence. */
    default void onDoubleScreenToggle() {
        onSwitchDoubleScreen();
    }

    /** MEDIA_PLAY_PAUSE and the play/pause keys of the other tables. */
    default void onRewind() {
        onSwitchPlayStatus();
    }

    /** MEDIA_NEXT and the next-song keys of the other tables. */
    default void onBack() {
        onNextSong();
    }

    /** MEDIA_AUDIO_TRACK and the original/accompaniment keys of the other tables. */
    default void onHome() {
        onSwitchSound();
    }

    /** MEDIA_REWIND and the replay keys of the other tables. */
    default void onPrevious() {
        onReplay();
    }

    default void onMenu() {
        onMenuKey();
    }

    default void onNext() {
        onSwitchScreen();
    }

    default void onOk() {
        onQuickSearch();
    }

    default void onSearch() {
        onQuickSearch();
    }

    default void onKeyA() {
        onOpenOrderList();
    }

    default void onKeyD() {
        onOpenDownloadList();
    }

    default void onKeyF8() {
        onOpenRecent();
    }

    default void onStop() {
        onOpenPlayedList();
    }

    default void onPlay() {
        onOpenFav();
    }

    default void onFastForward() {
        onOpenLocal();
    }

    default void onChannelUp() {
        onOpenDownloads();
    }

    default void onSelect() {
        onApplause();
    }

    default void onOptions() {
        onCheer();
    }

    default void onRepeat() {
        onAcclaim();
    }

    default void onSubtitle() {
        onBoo();
    }

    default void onAudio() {
        onWhistle();
    }

    default void onLock() {
        onVoiceAssistant();
    }
}
