/*
 * Manages the player volume, where the local output follows the stored percent. currentLevel gives
 * 0 while muted and currentVolume otherwise, and most changes pass that level to applyVolume. Each
 * absolute, stepped or mute change updates currentVolume and muted, and may send the percent to
 * the mixer. It then reports the volume, tells the listener and mirrors muted into sessionState
 * through notifyMuted. Muting keeps currentVolume so unmuting can restore it. The lifecycle hooks
 * only log.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

/**
 * 播放器音量
 */
public class PlayerVolumeManager extends BaseVolumeManager {

    public PlayerVolumeManager(Context context, AppSettingsManager store, PlayerManager exo, DeviceManager mixer, HardwareMuteController pr) {
        super(context, store, exo, mixer, pr);
        // Starts at 40 percent, replacing whatever the base constructor set.
        currentVolume = 40;
    }

    /**
     * 初始化音量
     */
    @Override
    public void setVolumeAndChannel(float volume, int channel) {
        Logger2.d("VolumeManager initVolume current: %s, media: %s", currentVolume, channel);
        // A change counts only if it moves the volume by at least half a step; with a step of 5,
        // going from 40 to 42 moves 2, under 2.5, so it does not count.
        boolean isChange = Math.abs(currentVolume - volume) >= stepSize / 2;
        currentVolume = volume;
        volumeScale = channel;

        applyVolume(currentLevel());

        if (!AppConfig2.isFeatureH() && !AppConfig2.isFeatureP() && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(currentVolume));
        }

        // The change flag is also dropped while muted.
        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentVolume, isChange && !muted);
        notifyMuted(muted);
    }

    /**
     * 设置音量
     *
     * @param volume 0-100
     */
    @Override
    public void setVolume(float volume) {
        Logger2.d("VolumeManager setVolume %s", volume);
        currentVolume = volume;

        if (currentVolume < 0f) {
            currentVolume = 0f;
        }

        if (currentVolume > 100f) {
            currentVolume = 100f;
        }

        // Muted is derived from the clamped value alone: 0 mutes and anything above 0 unmutes.
        muted = currentVolume == 0f;
        applyVolume(currentLevel());

        if (!AppConfig2.isFeatureP() && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(currentVolume));
        }

        reportVolume((int) currentVolume);

        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        notifyMuted(muted);
    }

    /**
     * 播放结束
     */
    @Override
    public void onStopped() {
        applyVolume(currentLevel());
    }

    /**
     * 音量加
     */
    @Override
    public void volumePlus(boolean fromMade, boolean save) {
        Logger2.d("VolumeManager volumePlus fromMade: %s", fromMade);

        currentVolume += stepSize;
        if (currentVolume > 100f) {
            currentVolume = 100f;
        }
        // A step up always unmutes, so applying currentVolume directly equals what currentLevel
        // would give.
        muted = false;
        applyVolume(currentVolume);

        // A step that came with fromMade true skips the mixer; otherwise the percent is sent
        // without the feature-flag checks used in setVolume.
        if (!fromMade && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(currentVolume));
        }

        reportVolume((int) currentVolume);
        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        notifyMuted(muted);
    }

    /**
     * 音量减
     */
    @Override
    public void volumeMinus(boolean fromMade, boolean save) {
        Logger2.d("VolumeManager volumeMinus fromMade: %s", fromMade);

        currentVolume -= stepSize;

        // Anything left below one step snaps to 0 and mutes; with a step of 5, 8 minus 5 leaves 3,
        // which becomes 0.
        if (currentVolume < stepSize) {
            currentVolume = 0f;
        }

        if (currentVolume == 0f) {
            muted = true;
        }
        applyVolume(currentLevel());

        if (!fromMade && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(currentVolume));
        }

        reportVolume((int) currentVolume);

        // The listener gets the applied level, 0 while muted, rather than currentVolume.
        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentLevel(), true);
        notifyMuted(muted);
    }

    @Override
    public void setMute(boolean isMute, boolean showUi) {
        muted = isMute;

        // Muting applies 0 but leaves currentVolume for a later unmute; unmuting from 0 puts one
        // step into both the applied and the stored volume.
        float volume = currentVolume;
        if (isMute) {
            volume = 0f;
        } else {
            if (volume == 0f) {
                volume = stepSize;
                currentVolume = stepSize;
            }
        }
        applyVolume(volume);

        if (mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(volume));
        }

        reportVolume((int) volume);

        // The listener hears of both the volume and the mute change, each with the applied volume.
        if (stateListener != null) stateListener.onMusicVolumeChanged(isMute, (int) volume, true);
        if (stateListener != null) stateListener.onMuteChanged(isMute, (int) volume, false);

        notifyMuted(isMute);
    }

    @Override
    protected void applyChannelMode(int mode) {
    }

    /**
     * 进入后台
     */
    @Override
    public void onResumed() {
        Logger2.d("VolumeManager onActivityPaused");
    }

    /**
     * 进入活跃
     */
    @Override
    public void onPlayStart() {
        Logger2.d("VolumeManager onActivityResumed");
    }

    /**
     * 销毁
     */
    @Override
    public void onPlayEnd() {
        Logger2.d("VolumeManager onActivityDestroy");
    }

    @Override
    public void onDuck() {
        // Ducking applies 40 percent of the current level, so 50 becomes 20 and a muted 0 stays 0.
        applyVolume(currentLevel() * 0.4f);
    }

    @Override
    public void onUnduck() {
        applyVolume(currentLevel());
    }

    /**
     * The level to apply: 0 while muted, the stored percent otherwise.
     */
    private float currentLevel() {
        return muted ? 0f : currentVolume;
    }

    private void notifyMuted(boolean muted) {
        sessionState.setMuted(muted);
    }

    @Override
    public String getName() {
        return "player";
    }

}
