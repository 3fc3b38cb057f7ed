package com.belbevio.muse.desktop.common.view.layout;

import android.content.Context;

import com.belbevio.muse.desktop.common.view.button.OttTextButton;
import com.huiaichang.sdm.desktoq.R;

import java.util.Locale;

/**
 * The ott home page's control bar: search, ordered songs (with their count), original vocal or
 * accompaniment, skip, play or pause, replay and the control panel; with allControls also the
 * tone, sound effect, volume and microphone buttons.
 */
public class OttCtrlLayout extends BaseCtrlLayout {
    private final OttTextButton orderListButton;
    private final OttTextButton soundButton;
    private final OttTextButton playPauseButton;
    private OttTextButton muteMark;
    private boolean playing;
    private boolean original;
    private int orderCount;

    public OttCtrlLayout(Context context, boolean allControls) {
        super(context);
        addButton(R.string.ctrl_button_search, () -> listener.onSearchClick());
        orderListButton = addButton(R.string.ctrl_button_order_list, () -> listener.onOrderListClick());
        soundButton = addButton(R.string.ctrl_button_music_accomp, () -> listener.onSwitchSoundClick());
        addButton(R.string.ctrl_button_skip, () -> listener.onSkipSongClick());
        playPauseButton = addButton(R.string.ctrl_button_play, () -> listener.onPlayPauseClick());
        addButton(R.string.ctrl_button_replay, () -> listener.onReplayClick());
        addButton(R.string.ctrl_button_panel, () -> listener.onCtrlPanelClick());
        if (allControls) {
            addButton(R.string.ctrl_button_tone_up, () -> listener.onRaiseToneClick());
            addButton(R.string.ctrl_button_tone_down, () -> listener.onLowerToneClick());
            addButton(R.string.ctrl_button_tone_reset, () -> listener.onResetToneClick());
            addButton(R.string.ctrl_button_applause, () -> listener.onApplauseClick());
            addButton(R.string.ctrl_button_cheer, () -> listener.onCheerClick());
            addButton(R.string.ctrl_button_acclaim, () -> listener.onAcclaimClick());
            addButton(R.string.ctrl_button_boo, () -> listener.onBooClick());
            addButton(R.string.ctrl_button_whistle, () -> listener.onWhistleClick());
            addButton(R.string.ctrl_button_volume_up, () -> listener.onVolumeUpClick());
            addButton(R.string.ctrl_button_volume_down, () -> listener.onVolumeDownClick());
            addButton(R.string.ctrl_button_mic_up, () -> listener.onMicUpClick());
            addButton(R.string.ctrl_button_mic_down, () -> listener.onMicDownClick());
        }
    }

    /**
     * The number of ordered songs, shown after the order list button's text.
     */
    public void setOrderCount(int count) {
        orderCount = Math.max(0, count);
        showOrderCount();
    }

    private void showOrderCount() {
        orderListButton.setTextResource(R.string.ctrl_button_order_list);
        if (orderCount > 0) {
            orderListButton.append(String.format(Locale.US, "(%d)", orderCount));
        }
    }

    /**
     * A song (re)started: the button offers pause.
     */
    public void onPlayStarted() {
        playing = true;
        playPauseButton.setTextResource(R.string.ctrl_button_pause);
    }

    /**
     * Another song came: it starts with the accompaniment.
     */
    public void onMediaChanged() {
        original = false;
        soundButton.setTextResource(R.string.ctrl_button_music_accomp);
    }

    /**
     * Playing and paused swapped.
     */
    public void updatePlayState() {
        playing = !playing;
        playPauseButton.setTextResource(playing ? R.string.ctrl_button_pause : R.string.ctrl_button_play);
    }

    /**
     * Original vocal and accompaniment swapped.
     */
    public void updateSoundState() {
        original = !original;
        soundButton.setTextResource(original ? R.string.ctrl_button_music_origin : R.string.ctrl_button_music_accomp);
    }

    /**
     * Shows or hides the muted mark at the end of the bar.
     */
    public void setShowMute(boolean mute) {
        if (mute && muteMark == null) {
            muteMark = addButton(R.string.ctrl_button_mute, () -> listener.onVolumeUpClick());
        }
        if (muteMark != null) {
            muteMark.setVisibility(mute ? VISIBLE : GONE);
        }
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
        showOrderCount();
    }
}
