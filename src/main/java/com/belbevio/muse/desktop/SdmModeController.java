/*
 * Keeps a volume percentage in step with the system music stream and adds a mute that, depending
 * on the device model, either drops player volume to zero or toggles the stream with an
 * "action_music_mute" broadcast. Two flags track mute: muted is this controller's own mute, and
 * muted2 is the last mute state seen on the system stream. applyMute and applyUnmute are the
 * single place where both flags and the player volume change together. A receiver registered in
 * the constructor follows system volume and mute broadcasts, and every public operation ends by
 * reporting to stateListener when one is set.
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

public class SdmModeController extends BaseVolumeManager {

    private final Context context;
    /**
     * Holds the pending delayed re-mute started by onResumed, so a new call can cancel the old
     * one.
     */
    private Disposable pauseDisposable;
    // Last known mute state of the system music stream
    boolean muted2;

    public SdmModeController(
            Context context,
            AppSettingsManager store,
            PlayerManager playerVideo,
            DeviceManager deviceManager,
            HardwareMuteController hardwareMute) {
        super(context, store, playerVideo, deviceManager, hardwareMute);
        Logger2.info("VolumeCtrlMode: SdmModeController");

        this.context = context;
        // Volume and mute are read from the system before the receiver is registered, so the
        // receiver compares later broadcasts against this starting state.
        this.currentVolume = getVolumePercent();
        this.muted = isStreamMuted();
        // Starting muted2 equal to muted means only a later change on the system side makes the
        // receiver call setMutedState.
        this.muted2 = muted;
        registerVolumeReceiver(context);
    }

    @Override
    public void setVolumeAndChannel(float vol, int media) {
        Logger2.debug("VolumeManager initVolume current: %s, media: %s", currentVolume, media);

        // A move smaller than half a step does not count as a change. With a step of 10, going
        // from 40 to 43 differs by 3, which is below 5, so the listener is told not to show the
        // change.
        boolean isChange = Math.abs(currentVolume - vol) >= stepSize / 2.0F;
        currentVolume = vol;
        volumeScale = media;
        // While muted, the mute is applied again and the system level is left alone, so the new
        // value is only stored.
        if (this.muted) {
            applyMute(false);
            if (stateListener != null) {
                stateListener.onMuteChanged(true, (int) currentVolume, false);
            }
        } else {
            applyUnmute();
            setSysVolume(toSysLevel(currentVolume), false);
            // On models other than the broadcast-mute ones, a system stream last seen muted gets
            // the mute broadcast after the level is set.
            if (muted2) {
                broadcastMusicMute();
            }
        }

        if (stateListener != null) {
            // The change is only flagged as visible when it passed the half-step test and the
            // controller is not muted.
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, isChange && !muted);
        }
    }

    @Override
    public void setVolume(float vol) {
        Logger2.debug("VolumeManager setVolume %s", vol);
        currentVolume = vol;
        // Clamping uses the stored value, but the mute decision below uses the raw argument: -5 is
        // stored as 0 and mutes, and 120 is stored as 100 and unmutes.
        if (currentVolume < 0) currentVolume = 0;
        if (currentVolume > 100) currentVolume = 100;
        setSysVolume(toSysLevel(currentVolume), playerFlag);
        if (vol > 0) {
            applyUnmute();
        } else {
            applyMute(false);
        }
        if (muted2) {
            broadcastMusicMute();
        }
        reportVolume((int)currentVolume);
        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        }
    }

    @Override
    public void onStopped() {
        applyUnmute();
    }

    @Override
    public void volumePlus(boolean fromMade, boolean showOsd) {
        Logger2.debug("VolumeManager volumePlus fromMade: %s", fromMade);
        // The percentage moves by a full step here, while adjustStreamVolume moves the system
        // stream by one of its own indices, so the two can drift apart. A failure to adjust the
        // stream is ignored.
        currentVolume += stepSize;
        if (currentVolume > 100) currentVolume = 100;
        if (muted) {
            applyUnmute();
        }
        if (muted2) {
            broadcastMusicMute();
        }
        try {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, playerFlag ? AudioManager.FLAG_SHOW_UI : 0);
        } catch (Exception ignore) {
        }

        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        }
    }

    @Override
    public void volumeMinus(boolean fromMade, boolean showOsd) {
        Logger2.debug("VolumeManager volumeMinus fromMade: %s", fromMade);
        currentVolume -= stepSize;
        // Anything under one step snaps to zero and mutes. With a step of 10, going from 15 gives
        // 5, which becomes 0 and mutes.
        if (currentVolume < stepSize) {
            currentVolume = 0;
            applyMute(false);
        } else if (muted) {
            applyUnmute();
        }
        if (muted2) {
            broadcastMusicMute();
        }

        try {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, playerFlag ? AudioManager.FLAG_SHOW_UI : 0);
        } catch (Exception e) {
            // If lowering fails while the stream sits at its lowest nonzero index, the level is
            // set to 0 directly instead.
            if (getSysVolume() == 1) {
                setSysVolume(0, false);
            }
        }

        if (stateListener != null) {
            stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
        }
    }

    @Override
    public void setMute(boolean mute, boolean isP) {
        Logger2.debug("VolumeManager setMute isMute: %s, showUi: %s", mute, isP);
        if (mute) {
            // Only this path passes true to applyMute, so on A527 models only an explicit mute
            // also mutes through mute(false).
            applyMute(true);
        } else {
            // Unmuting takes the system level when it is above zero, so a level changed elsewhere
            // while muted is kept.
            float sys = getVolumePercent();
            if (sys > 0) currentVolume = sys;
            // Unmuting never leaves the volume inaudible. A quiet or zero level is raised to one
            // step through setVolume, which also unmutes.
            if (currentVolume < stepSize) {
                currentVolume = stepSize;
                setVolume(currentVolume);
            } else {
                applyUnmute();
            }

            if (muted2) {
                broadcastMusicMute();
            }
        }
        if (stateListener != null) {
            stateListener.onMuteChanged(mute, (int) currentVolume, true);
        }
    }

    @Override
    public void onResumed() {
        Logger2.debug("VolumeManager onActivityPaused");
        if (muted) {
            // Cancelling the earlier timer leaves at most one delayed re-mute pending.
            if (pauseDisposable != null && !pauseDisposable.isDisposed()) {
                pauseDisposable.dispose();
            }
            // Re-apply the mute shortly after pausing
            pauseDisposable = Observable.timer(100L, TimeUnit.MILLISECONDS)
                    .subscribe(this::onPauseTimeout, this::onPauseError);
        }
    }

    /**
     * Exceptions are swallowed because this runs on the timer thread after the caller has already
     * returned.
     */
    private void onPauseTimeout(Long time) {
        try {
            applyMute(false);
        } catch (Exception ignore) {
        }
    }

    /**
     * A timer error still re-applies the mute, so the mute is not lost when the timer fails.
     */
    private void onPauseError(Throwable e) {
        try {
            applyMute(false);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onPlayStart() {
        Logger2.debug("VolumeManager onActivityResumed");
        // The percentage is read again from the system, because the stream may have changed while
        // nothing was playing.
        currentVolume = getVolumePercent();
        if (muted) {
            applyMute(false);
        }
    }

    @Override
    public void onPlayEnd() {
        Logger2.debug("VolumeManager onActivityDestroy");
    }

    @Override
    protected void applyChannelMode(int sys) {
        Logger2.debug("VolumeManager onSystemVolumeChanged: %s", sys);
        float p = toPercent(sys);
        // Handles a system level reported by the receiver. Differences under half a step are
        // ignored, so a level close to the stored percentage does not overwrite it. Otherwise the
        // same snap-to-zero rule as volumeMinus applies.
        if (Math.abs(currentVolume - p) >= stepSize / 2.0F) {
            currentVolume = p;
            if (currentVolume < stepSize) {
                currentVolume = 0;
                applyMute(false);
            } else if (muted) {
                applyUnmute();
            }

            if (stateListener != null) {
                stateListener.onMusicVolumeChanged(muted, (int) currentVolume, true);
            }
        }
    }

    private void registerVolumeReceiver(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) return;
                    try {
                        String action = intent.getAction();
                        if (action == null) return;
                        switch (action) {
                            case "android.media.VOLUME_CHANGED_ACTION": {
                                // When a value extra is missing, the stream type falls back to the
                                // given default and the level falls back to the current system
                                // level.
                                final int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 2);
                                if (streamType == AudioManager.STREAM_MUSIC) {
                                    int sys = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", getSysVolume());
                                    boolean currentMute = isStreamMuted();
                                    Logger2.info("VolumeManager onReceive currentMute: %s, sysVolume: %d", currentMute, sys);
                                    // A change in mute state takes priority, and in that case the
                                    // reported level is not applied for this broadcast.
                                    if (muted2 != currentMute) {
                                        muted2 = currentMute;
                                        setMutedState(muted2);
                                    } else {
                                        applyChannelMode(sys);
                                    }
                                }
                                break;
                            }

                            case "android.media.STREAM_MUTE_CHANGED_ACTION": {
                                boolean mute = isStreamMuted();
                                Logger2.info("VolumeManager onReceive mute changed:  %s", mute);
                                // muted2 is updated before setMutedState, so any call that
                                // setMutedState makes back into this class already sees the new
                                // stream state.
                                muted2 = mute;
                                setMutedState(mute);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Errors are logged and dropped so that a bad broadcast cannot break later
                        // ones.
                        Logger2.error(e, "registerSdmVolumeChangeListener onReceive");
                    }
                }
            }, filter);
        } catch (Exception e) {
            Logger2.error(e, "registerSdmVolumeChangeListener");
        }
    }

    private void broadcastMusicMute() {
        // On broadcast-mute models the intent is sent only by applyMute and applyUnmute, which
        // check the stream state first, so sending it here would toggle the stream twice.
        if (PlayerManager.isMuteBroadcastModel()) return;
        Intent it = new Intent("action_music_mute");
        context.sendBroadcast(it);
    }

    @Override
    public void onDuck() {
    }
    @Override
    public void onUnduck() {
    }

    // On broadcast-mute models the player stays at full volume and the mute is toggled via broadcast
    private void applyMute(boolean passThrough) {
        if (PlayerManager.isMuteBroadcastModel()) {
            // The broadcast toggles the stream, so it is sent only when the stream is not already
            // muted. Sending it to a muted stream would unmute it.
            if (!isStreamMuted()) {
                Intent it = new Intent("action_music_mute");
                context.sendBroadcast(it);
                muted2 = true;
            }
            applyVolume(100);
        } else {
            applyVolume(0);
            if (PlayerManager.isSdmA527Model() && passThrough) {
                mute(false);
            }
        }
        // muted becomes true on every path, even when no broadcast was needed.
        muted = true;
    }

    private void applyUnmute() {
        // This broadcast is sent only when the stream is currently muted, for the same toggle
        // reason as in applyMute.
        if (PlayerManager.isMuteBroadcastModel() && isStreamMuted()) {
            Intent it = new Intent("action_music_mute");
            context.sendBroadcast(it);
            muted2 = false;
        }
        // Player volume always returns to full here. The audible level then comes from the system
        // stream.
        applyVolume(100);
        if (PlayerManager.isSdmA527Model()) {
            unmute(false);
        }
        muted = false;
    }

    @Override
    public String getName() {
        return "sdm";
    }
}
