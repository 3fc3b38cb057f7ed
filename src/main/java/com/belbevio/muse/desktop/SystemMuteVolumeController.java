/*
 * Controls music volume for the "system_mute_change" mode. It keeps a 0..100 percent level in
 * currentVolume and a muted flag, and drives the system level and mute through inherited helpers.
 * A broadcast receiver follows volume and mute changes made outside the app, with lastMuteState
 * telling real mute flips from plain level changes. Every level or mute change is reported through
 * stateListener, and activity lifecycle hooks re-apply a held mute.
 */
package com.belbevio.muse.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class SystemMuteVolumeController extends BaseVolumeManager {
    private Disposable disposable;
    /**
     * Last mute state seen from the stream, shared by the constructor and both receiver actions.
     */
    boolean lastMuteState;

    public SystemMuteVolumeController(Context context, AppSettingsManager appSettingsManager, PlayerManager playerManager, DeviceManager audioController, HardwareMuteController volumeSettings) {
        super(context, appSettingsManager, playerManager, audioController, volumeSettings);
        Logger2.info("VolumeCtrlMode: SysModeControllerWithMuteChanged");

        // The level and mute state start from the system, so the first receiver event compares
        // against real values.
        currentVolume = getVolumePercent();
        muted = isStreamMuted();
        lastMuteState = muted;

        registerVolumeReceiver(context);
    }

    @Override
    public void setVolumeAndChannel(float volume, int channelMode) {
        Logger2.debug("VolumeManager initVolume current: %s, media: %s", currentVolume, channelMode);

        // This is computed before currentVolume is overwritten. With a stepSize of 5, a move from
        // 50 to 52 differs by 2, below 2.5, so it is not shown.
        boolean volumeChanged = Math.abs(currentVolume - volume) >= stepSize / 2F;

        currentVolume = volume;
        volumeScale = channelMode;

        // A held mute stays in force. The new level is only remembered and reported, with changed
        // set to false.
        if (muted) {
            muteSystem(false);

            if (stateListener != null) {
                stateListener.onMuteChanged(true, (int) currentVolume, false);
            }
        } else {
            unmuteSystem();
            setSysVolume(toSysLevel(currentVolume), false);
        }

        if (stateListener != null) {
            // The level is shown only when it moved by at least half a step and sound is not
            // muted.
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, volumeChanged && !muted);
        }
    }

    @Override
    public void setVolume(float volume) {
        Logger2.debug("VolumeManager setVolume %s", volume);

        currentVolume = volume;

        // This clamps to 0..100; for example, 120 becomes 100.
        if (currentVolume < 0) {
            currentVolume = 0;
        }
        if (currentVolume > 100.0F) {
            currentVolume = 100.0F;
        }

        setSysVolume(toSysLevel(currentVolume), playerFlag);

        // The mute choice uses the raw argument, so -5 is clamped to 0 and mutes, and 0 also
        // mutes.
        if (volume > 0) {
            unmuteSystem();
        } else {
            muteSystem(false);
        }

        reportVolume((int) currentVolume);

        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        }
    }

    @Override
    public void onStopped() {
        unmuteSystem();
    }

    @Override
    public void volumePlus(boolean fromCtrl, boolean reportVolume) {
        Logger2.debug("VolumeManager volumePlus fromMade: %s", fromCtrl);

        currentVolume += stepSize;

        if (currentVolume > 100.0F) {
            currentVolume = 100.0F;
        }

        // Any raise ends a mute before the stream is adjusted.
        if (muted) {
            unmuteSystem();
        }

        try {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, playerFlag ? 1 : 0);
        } catch (Exception ignored) {
        }

        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        }
    }

    @Override
    public void volumeMinus(boolean fromCtrl, boolean reportVolume) {
        Logger2.debug("VolumeManager volumeMinus fromMade: %s", fromCtrl);

        currentVolume -= stepSize;

        // Dropping below one step goes straight to 0 and mutes. With a stepSize of 5, 8 becomes 3
        // and then 0, while 10 becomes 5 and stays audible.
        if (currentVolume < stepSize) {
            currentVolume = 0;
            muteSystem(false);
        } else if (muted) {
            unmuteSystem();
        }

        try {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, playerFlag ? 1 : 0);
        } catch (Exception e) {
            // If the adjustment call fails, a system level of 1 is forced to 0.
            if (getSysVolume() == 1) {
                setSysVolume(0, false);
            }
        }

        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        }
    }

    @Override
    public void setMute(boolean isMute, boolean showUi) {
        Logger2.debug("VolumeManager setMute isMute: %s, showUi: %s", isMute, showUi);

        if (isMute) {
            // This path passes true, so mute() also runs, unlike the internal mutes that pass
            // false.
            muteSystem(true);
        } else {
            // Unmuting picks up a nonzero system level. A remembered volume below one step is
            // raised to one step through setVolume, which also unmutes and sends its own volume
            // notice first.
            float volume = getVolumePercent();

            if (volume > 0) {
                currentVolume = volume;
            }

            if (currentVolume < stepSize) {
                currentVolume = stepSize;
                setVolume(currentVolume);
            } else {
                unmuteSystem();
            }
        }

        if (stateListener != null) {
            stateListener.onMuteChanged(isMute, (int) currentVolume, true);
        }
    }

    @Override
    public void onResumed() {
        Logger2.debug("VolumeManager onActivityPaused");

        if (muted) {
            // A pending timer is cancelled first, so only one delayed re-mute is outstanding at a
            // time.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            // Re-apply the mute shortly after the activity pauses
            disposable = Observable
                    .timer(100L, TimeUnit.MILLISECONDS)
                    .subscribe(item -> {
                        try {
                            muteSystem(false);
                        } catch (Exception ignored) {
                        }
                    }, error -> {
                        try {
                            muteSystem(false);
                        } catch (Exception ignored) {
                        }
                    });
        }
    }

    @Override
    public void onPlayStart() {
        Logger2.debug("VolumeManager onActivityResumed");
        // The level is re-read from the system, and a held mute is applied again.
        currentVolume = getVolumePercent();

        if (muted) {
            muteSystem(false);
        }
    }

    @Override
    public void onPlayEnd() {
        Logger2.debug("VolumeManager onActivityDestroy");
    }

    @Override
    public void onDuck() {

    }

    @Override
    public void onUnduck() {

    }

    @Override
    protected void applyChannelMode(int sysVolume) {
        Logger2.debug("VolumeManager onSystemVolumeChanged: %s", sysVolume);

        float volume = toPercent(sysVolume);

        if (Math.abs(currentVolume - volume) >= stepSize / 2F) {
            currentVolume = volume;

            // As in volumeMinus, a level below one step is treated as 0 and muted.
            if (currentVolume < stepSize) {
                currentVolume = 0;
                muteSystem(false);
            } else {
                if (muted) {
                    unmuteSystem();
                }
            }

            if (stateListener != null) {
                stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
            }
        }
    }

    // Follows the music stream's volume and mute changes made outside the app
    private void registerVolumeReceiver(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            intentFilter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");

            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }

                    try {
                        String action = intent.getAction();
                        if (action == null) {
                            return;
                        }

                        switch (action) {
                            case "android.media.VOLUME_CHANGED_ACTION":
                                // The fallback type is STREAM_RING, so an event without a stream
                                // type is ignored.
                                int type = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_RING);
                                if (type != AudioManager.STREAM_MUSIC) {
                                    return;
                                }
                                // If the value extra is missing, the current system level is used
                                // instead.
                                int sysVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", getSysVolume());

                                boolean currentMute = isStreamMuted();
                                Logger2.info("VolumeManager onReceive currentMute: %s, sysVolume: %d", currentMute, sysVolume);

                                // When the mute state flipped, only the mute change is applied for
                                // this event, and the level is not re-read.
                                if (lastMuteState != currentMute) {
                                    lastMuteState = currentMute;
                                    setMutedState(lastMuteState);
                                } else {
                                    applyChannelMode(sysVolume);
                                }
                                break;
                            case "android.media.STREAM_MUTE_CHANGED_ACTION":
                                boolean currentMute_ = isStreamMuted();

                                if (lastMuteState != currentMute_) {
                                    lastMuteState = currentMute_;
                                    Logger2.info("VolumeManager onReceive mute changed: %s", lastMuteState);

                                    setMutedState(lastMuteState);
                                } else {
                                    Logger2.info("VolumeManager onReceive mute not changed:  %s", lastMuteState);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        Logger2.error(e, "registerVolumeChangeListener onReceive");
                    }
                }
            }, intentFilter);
        } catch (Exception e) {
            Logger2.error(e, "registerVolumeChangeListener");
        }
    }

    /**
     * muted is set after the volume is applied, whether or not the UI mute runs.
     */
    private void muteSystem(boolean showUi) {
        applyVolume(0f);

        if (showUi) {
            mute(false);
        }

        muted = true;
    }

    private void unmuteSystem() {
        // This always restores full volume through the helper and clears the mute flag, even when
        // the flag was already off.
        applyVolume(100.0F);
        unmute(false);
        muted = false;
    }

    @Override
    public String getName() {
        return "system_mute_change";
    }
}
