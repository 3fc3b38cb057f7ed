/*
 * Supplies an empty body for every AiActionListener callback, so a screen subclasses it and
 * overrides only the commands it handles while the rest are dropped. onSearch is the one default
 * with an effect: it reaches the main page through the default EventBus instead of through the
 * screen.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.common.bean.ai.AiSong;

import org.greenrobot.eventbus.EventBus;

/**
 * An AiActionListener that ignores every command but search, which asks the main page for the
 * quick search (EventOpenSearch); a screen overrides the commands it carries out.
 */
public class AiActionAdapter implements AiActionListener {

    @Override
    public void onShowAudioCtrl() {
    }

    @Override
    public void onAddMedia(AiSong aiSongData) {
    }

    @Override
    public void onTopLastSong() {
    }

    @Override
    public void onWhereIsMe() {
    }

    @Override
    public void onOrderSongWake() {
    }

    @Override
    public void onOpenRecent() {
    }

    @Override
    public void onOpenFav() {
    }

    @Override
    public void onOpenLocal() {
    }

    @Override
    public void onOpenSang() {
    }

    @Override
    public void onOpenOrdered() {
    }

    @Override
    public void onOpenRank() {
    }

    /**
     * An override that does not call super stops the EventOpenSearch post, so the main page's
     * quick search no longer opens for that screen.
     */
    @Override
    public void onSearch() {
        EventBus.getDefault().post(new EventOpenSearch());
    }

    @Override
    public void onHome() {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onPrevSong() {
    }

    @Override
    public void onNextSong() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onQuiet() {
    }

    @Override
    public void onRecovery() {
    }

    @Override
    public void onReplay() {
    }

    @Override
    public void onOriginal() {
    }

    @Override
    public void onAccompaniment() {
    }

    @Override
    public void onToneUp() {
    }

    @Override
    public void onToneDown() {
    }

    @Override
    public void onResetTone() {
    }

    @Override
    public void onVolumeUp() {
    }

    @Override
    public void onVolumeDown() {
    }

    /**
     * The requested volume is discarded unless a subclass overrides this; nothing here clamps or
     * checks its range.
     */
    @Override
    public void onSetVolume(int volume) {
    }

    @Override
    public void onMaxVolume() {
    }

    @Override
    public void onMicUp() {
    }

    @Override
    public void onMicDown() {
    }

    @Override
    public void onSwitchLight(String route) {
    }

    @Override
    public void onChangeLight() {
    }

    @Override
    public void onCloseLight() {
    }

    @Override
    public void enterFullScreen() {
    }

    @Override
    public void exitFullScreen() {
    }

    @Override
    public void onPrevPage() {
    }

    @Override
    public void onNextPage() {
    }

    /**
     * Per the listener contract the index is 1-based, so a subclass must subtract one before using
     * it on a 0-based list.
     */
    @Override
    public void onSelectItem(int index) {
    }

    @Override
    public void onClosePage() {
    }

    /**
     * Errors (network, expired token, AIUI event) are swallowed by default, so a screen that does
     * not override them shows the user nothing.
     */
    @Override
    public void onNetworkError() {
    }

    @Override
    public void onJoke(String joke) {
    }

    @Override
    public void onVoice(String voice) {
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onAiuiEventError(String message) {
    }
}
