package com.belbevio.muse.desktop;

import com.belbevio.muse.common.bean.ai.AiSong;

/**
 * What the main screen does for the voice assistant: AiManager turns every recognized command
 * (of iFlytek AIUI, the Xiaomi assistant or a voice URI call) into one of these calls. Song
 * requests arrive as onAddMedia; index values are 1-based.
 */
public interface AiActionListener {

    void onShowAudioCtrl();

    void onAddMedia(AiSong aiSongData);

    void onTopLastSong();

    void onWhereIsMe();

    void onOrderSongWake();

    void onOpenRecent();

    void onOpenFav();

    void onOpenLocal();

    void onOpenSang();

    void onOpenOrdered();

    void onOpenRank();

    void onSearch();

    void onHome();

    void onBack();

    void onPrevSong();

    void onNextSong();

    void onPause();

    void onPlay();

    void onQuiet();

    void onRecovery();

    void onReplay();

    void onOriginal();

    void onAccompaniment();

    void onToneUp();

    void onToneDown();

    void onResetTone();

    void onVolumeUp();

    void onVolumeDown();

    void onSetVolume(int volume);

    void onMaxVolume();

    void onMicUp();

    void onMicDown();

    void onSwitchLight(String route);

    void onChangeLight();

    void onCloseLight();

    void enterFullScreen();

    void exitFullScreen();

    void onPrevPage();

    void onNextPage();

    void onSelectItem(int index);

    void onClosePage();

    void onNetworkError();

    void onJoke(String joke);

    void onVoice(String voice);

    void onTokenExpired();

    void onAiuiEventError(String message);
}
