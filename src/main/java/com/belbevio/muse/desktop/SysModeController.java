/*
 * Keeps a volume percentage in step with the system music stream and mutes by setting player
 * volume to 0 or 100, with no broadcasts and no receiver of its own. When a mixer is present and
 * the feature flags allow, volume changes are also sent to the mixer. Most operations end by
 * storing the mute state in sessionState through notifyMuteState. They call onMuteChanged only
 * when the muted flag actually flips, or on an explicit setMute. Ducking scales the player volume
 * against the mute target without changing the stored percentage.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.media.AudioManager;

public class SysModeController extends BaseVolumeManager {

    public SysModeController(
            Context context,
            AppSettingsManager store,
            PlayerManager playerVideo,
            DeviceManager deviceManager,
            HardwareMuteController hardwareMute) {
        super(context, store, playerVideo, deviceManager, hardwareMute);
        Logger2.info("VolumeCtrlMode: SysModeController");
        this.currentVolume = getVolumePercent();
        this.muted = isStreamMuted();
    }

    @Override
    public void setVolumeAndChannel(float vol, int media) {
        Logger2.debug("VolumeManager initVolume current: %s, media: %s", currentVolume, media);

        boolean isChange = Math.abs(currentVolume - vol) >= stepSize / 2.0F;
        currentVolume = vol;
        volumeScale = media;

        // Full player volume is applied first and is then lowered to 0 if muted, so the player
        // always ends at 0 or 100 here.
        applyVolume(100);
        if (muted) {
            applyVolume(0);
            if (stateListener != null) {
                stateListener.onMuteChanged(muted, (int) currentVolume, false);
            }
        } else {
            setSysVolume(toSysLevel(currentVolume), false);
        }

        // The mixer is skipped when either feature flag is on, while setVolumeInternal checks only
        // one of them.
        if (!AppConfig2.isFeatureH() && !AppConfig2.isFeatureP() && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(currentVolume));
        }

        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, isChange && !muted);
        }
        notifyMuteState(muted);
    }

    @Override
    public void setVolume(float vol) {
        Logger2.debug("VolumeManager setVolume %s", vol);
        setVolumeInternal(vol, true);
    }

    /**
     * When broadcast is false, onMuteChanged is skipped; setMute passes false because it reports
     * the mute change itself.
     */
    private void setVolumeInternal(float vol, boolean broadcast) {
        boolean muteChange = false;
        currentVolume = vol;
        if (currentVolume < 0) currentVolume = 0;
        if (currentVolume > 100) currentVolume = 100;
        // vol is rebound to the clamped value, so the system level, the mixer and the reports all
        // use 0 to 100.
        vol = currentVolume;
        setSysVolume(toSysLevel(vol), playerFlag);

        if (vol > 0) {
            applyVolume(100);
            // muteChange is true only if the flag flips. A muted controller given 30 flips to
            // unmuted, while an unmuted one given 30 does not.
            muteChange = muted;
            muted = false;
        } else {
            applyVolume(0);
            muteChange = !muted;
            muted = true;
        }
        if (!AppConfig2.isFeatureP() && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(vol));
        }
        reportVolume((int)vol);
        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) vol, true);
        }
        // setMute passes false so that onMuteChanged is reported once, by setMute itself.
        if (broadcast && muteChange && stateListener != null) {
            stateListener.onMuteChanged(muted, (int) currentVolume, false);
        }
        notifyMuteState(muted);
    }

    @Override
    public void onStopped() {
        applyVolume(100);
    }

    @Override
    public void volumePlus(boolean fromMade, boolean showOsd) {
        Logger2.debug("VolumeManager volumePlus fromMade: %s", fromMade);
        currentVolume += stepSize;
        if (currentVolume > 100) currentVolume = 100;
        boolean muteChange = false;
        if (muted) {
            applyVolume(100);
            muted = false;
            muteChange = true;
        }
        try {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, playerFlag ? AudioManager.FLAG_SHOW_UI : 0);
        } catch (Exception ignore) {
        }

        // The increment is sent to the mixer only when fromMade is false.
        if (!fromMade && !AppConfig2.isFeatureP() && mixer != null) {
            mixer.sendRawCmd(WsCommand.INCR_MUSIC_VOLUME.toString());
        }
        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        }
        if (muteChange && stateListener != null) {
            stateListener.onMuteChanged(muted, (int) currentVolume, false);
        }
        // Only showOsd calls store the new level as the user volume.
        if (showOsd) {
            store.setUserVolume((int) currentVolume);
        }
        notifyMuteState(muted);
    }

    @Override
    public void volumeMinus(boolean fromMade, boolean showOsd) {
        Logger2.debug("VolumeManager volumeMinus fromMade: %s", fromMade);
        currentVolume -= stepSize;
        boolean muteChange = false;
        // Anything under one step snaps to zero and mutes. muteChange is set only if the
        // controller was not already muted.
        if (currentVolume < stepSize) {
            currentVolume = 0;
            applyVolume(0);
            muteChange = !muted;
            muted = true;
        } else if (muted) {
            applyVolume(100);
            muted = false;
            muteChange = true;
        }

        try {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, playerFlag ? AudioManager.FLAG_SHOW_UI : 0);
        } catch (Exception e) {
            // If lowering fails at the lowest nonzero index, the level is forced to 0.
            if (getSysVolume() == 1) {
                setSysVolume(0, false);
            }
        }

        if (!fromMade && !AppConfig2.isFeatureP() && mixer != null) {
            mixer.sendRawCmd(WsCommand.DECR_MUSIC_VOLUME.toString());
        }
        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        }
        if (muteChange && stateListener != null) {
            stateListener.onMuteChanged(muted, (int) currentVolume, false);
        }
        if (showOsd) {
            store.setUserVolume((int) currentVolume);
        }
        notifyMuteState(muted);
    }

    @Override
    public void setMute(boolean mute, boolean isP) {
        Logger2.debug("VolumeManager setMute isMute: %s, showUi: %s", mute, isP);
        if (mute) {
            applyVolume(0);
            muted = true;
        } else {
            float sys = getVolumePercent();
            // As in SdmModeController, unmuting adopts a nonzero system level and raises anything
            // below one step to exactly one step.
            if (sys > 0) currentVolume = sys;
            if (currentVolume < stepSize) {
                currentVolume = stepSize;
                setVolumeInternal(currentVolume, false);
            } else {
                applyVolume(100);
                muted = false;
            }
        }

        if (stateListener != null) {
            stateListener.onMuteChanged(mute, (int) currentVolume, true);
        }

        // The requested state is stored, and it matches muted on both branches.
        notifyMuteState(mute);
    }

    @Override
    public void onResumed() {
        Logger2.debug("VolumeManager onActivityPaused");
    }

    @Override
    public void onPlayStart() {
        Logger2.debug("VolumeManager onActivityResumed");
        currentVolume = getVolumePercent();
    }

    @Override
    public void onPlayEnd() {
        Logger2.debug("VolumeManager onActivityDestroy");
    }

    @Override
    protected void applyChannelMode(int sys) {
        Logger2.debug("VolumeManager onSystemVolumeChanged: %s", sys);
        float p = toPercent(sys);
        if (Math.abs(currentVolume - p) >= stepSize / 2.0F) {
            currentVolume = p;
            if (currentVolume < stepSize) {
                currentVolume = 0;
                applyVolume(0);
                muted = true;
            } else if (muted) {
                applyVolume(100);
                muted = false;
            }

            if (stateListener != null) {
                stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
            }
        }
    }

    @Override
    public void onDuck() {
        // Ducking uses 40% of the mute target: 40 when unmuted and 0 when muted. A muted player
        // therefore stays silent.
        applyVolume(getMuteTargetVolume() * 0.4F);
    }

    @Override
    public void onUnduck() {
        // Restores the player to full volume, or to 0 when muted.
        applyVolume(getMuteTargetVolume());
    }

    private float getMuteTargetVolume() {
        if (muted) {
            return 0f;
        }
        return 100f;
    }

    private void notifyMuteState(boolean mute) {
        sessionState.setMuted(mute);
    }

    @Override
    public String getName() {
        return "system";
    }
}
