/*
 * Keeps the effector volume as a 0–100 percent in currentVolume while the local output stays at a
 * fixed level. applyVolume gets 100 from setVolumeAndChannel, onStopped and onUnduck, and 40 while
 * ducked. Absolute changes clamp the percent and pass it to the mixer, the report and the
 * listener, each behind its own checks. Step changes only move the stored value by stepSize and
 * send the mixer an increment or decrement command. The lifecycle hooks only log.
 */
package com.belbevio.muse.desktop;

import android.content.Context;

public class EffectorVolumeManager extends BaseVolumeManager {

    /**
     * Starts at 20 percent, replacing whatever the base constructor left in currentVolume.
     */
    public EffectorVolumeManager(Context context, AppSettingsManager store, PlayerManager exo, DeviceManager mixer, HardwareMuteController pr) {
        super(context, store, exo, mixer, pr);
        currentVolume = 20;
    }

    /**
     * 初始化音量
     */
    @Override
    public void setVolumeAndChannel(float volume, int channel) {
        // The log prints the previous volume, since currentVolume is replaced only on the next
        // line.
        Logger2.d("VolumeManager initVolume current: %s, media: %s", currentVolume, channel);
        currentVolume = volume;
        volumeScale = channel;
        // The local output is set to the full 100 whatever the stored percent; the percent reaches
        // only the mixer and the listener.
        applyVolume(100);

        // The mixer is skipped when feature H or P is on; setVolume checks P alone.
        if (!AppConfig2.isFeatureH() && !AppConfig2.isFeatureP() && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(currentVolume));
        }

        // The listener's last argument is false here and true in setVolume.
        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentVolume, false);
    }

    /**
     * 设置音量
     *
     * @param volume 0-100
     */
    @Override
    public void setVolume(float volume) {
        Logger2.d("VolumeManager setVolume %s", volume);

        if (currentVolume == 0f) {
            muted = true;
        } else if (muted) {
            setMute(false, false);
        }

        currentVolume = volume;

        // Out-of-range input is clamped before use, so 130 becomes 100 and -5 becomes 0.
        if (currentVolume < 0f) {
            currentVolume = 0f;
        }

        if (currentVolume > 100f) {
            currentVolume = 100f;
        }

        if (!AppConfig2.isFeatureP() && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(currentVolume));
        }

        // The float is truncated for the report, so 37.9 is sent as 37.
        reportVolume((int) currentVolume);


        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
    }

    /**
     * 播放结束
     */
    @Override
    public void onStopped() {
        applyVolume(100);
    }

    /**
     * 音量加
     */
    @Override
    public void volumePlus(boolean fromMade, boolean save) {
        Logger2.d("VolumeManager volumePlus fromMade: %s", fromMade);
        if (currentVolume == 0f) {
            muted = true;
        } else if (muted) {
            setMute(false, false);
        }

        // No applyVolume, report or listener call follows a step; only the stored percent moves,
        // capped at 100.
        currentVolume += stepSize;
        if (currentVolume > 100f) {
            currentVolume = 100f;
        }

        if (!AppConfig2.isFeatureP() && mixer != null) {
            // The mixer gets a relative increment command rather than the stored percent.
            mixer.sendRawCmd(WsCommand.INCR_MUSIC_VOLUME.toString());
        }

    }

    /**
     * 音量减
     */
    @Override
    public void volumeMinus(boolean fromMade, boolean save) {
        Logger2.d("VolumeManager volumeMinus fromMade: %s", fromMade);

        if (currentVolume == 0f) {
            muted = true;
        } else if (muted) {
            setMute(false, false);
        }

        currentVolume -= stepSize;
        if (currentVolume < 0f) {
            currentVolume = 0f;
        }

        if (!AppConfig2.isFeatureP() && mixer != null) {
            mixer.sendRawCmd(WsCommand.DECR_MUSIC_VOLUME.toString());
        }

    }

    @Override
    public void setMute(boolean isMute, boolean showUi) {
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
    public String getName() {
        return "effector";
    }

    @Override
    public void onDuck() {
        // Ducking drops the local output to 40, and onUnduck restores the fixed 100; neither
        // touches currentVolume.
        applyVolume(40f);
    }

    @Override
    public void onUnduck() {
        applyVolume(100f);
    }

    @Override
    protected void applyChannelMode(int mode) {
    }

}
