package com.belbevio.muse.desktop;

import com.belbevio.muse.common.bean.ai.AiSong;

/**
 * Receives what the voice assistant understood: AiAction.execute and the Xiaomi answer handlers
 * call the method of the recognized action, and AiuiManager reports its errors and order-song
 * wake-ups here. AiManager hands one listener to AiuiManager, MiAiManager and AiCallManager.
 */
public interface AnswerListener {

    void play();

    void pause();

    void prev();

    void replay();

    void original();

    void quiet();

    void recovery();

    void volumeUp();

    void volumeDown();

    void setVolume(int volume);

    void prevPage();

    /**
     * index is 1-based, as AiuiAnswer.getIndex gives it.
     */
    void selectItem(int index);

    void openRecent();

    void openSang();

    void openOrdered();

    void onTopLastSong();

    void onWhereIsMe();

    /**
     * Called after an action has run.
     */
    void onAnswered();

    /**
     * A wake-up with the order-song command while cloud recognition is off.
     */
    void onOrderSongWake();

    /**
     * A voice service error, as text to show.
     */
    void onError(String message);

    void next();

    void accompany();

    /** Key (tone) up, down and back to the original. */
    void toneUp();

    void toneDown();

    void resetTone();

    void home();

    void nextPage();

    void back();

    void search();

    void openFavorite();

    void openRank();

    void openLocal();

    void closePage();

    void showAudioCtrl();

    void enterFullScreen();

    void exitFullScreen();

    void maxVolume();

    /**
     * The order-song wake-up while cloud recognition is on: the cloud now listens for the song.
     */
    void orderSongListening();

    /** A request that names the song to order (a voice URI call's "order_song"). */
    void addMedia(AiSong song);
}
