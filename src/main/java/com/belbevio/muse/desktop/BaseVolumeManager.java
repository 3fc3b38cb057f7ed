/*
 * Shared base for volume handling that ties together the system music stream, an in-app player's
 * left and right gain, mixed and mic volume commands sent through the DeviceManager, and audio
 * focus. The constructor gets the AudioManager, reads the maximum music level and requests focus.
 * When the config enables it, the constructor also registers a receiver that feeds outside
 * music-level changes into the subclass hook applyChannelMode. attach must run before anything
 * reaches formatVolume, toPlayerIndex or reportVolume, since they read appState and store.
 * Percents map to system levels through maxVolume, and to player gain through formatVolume and the
 * store's volume limit.
 */
package com.belbevio.muse.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.belbevio.muse.desktop.db.Database;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Registered as its own focus listener in requestAudioFocus, so focus changes arrive in
 * onAudioFocusChange.
 */
public abstract class BaseVolumeManager implements AudioManager.OnAudioFocusChangeListener {
    protected AppSettingsManager audioSource;
    protected StoreRepository appState;
    protected Database store;
    protected DeviceManager mixer;
    protected PlayerManager micController;
    protected HardwareMuteController sessionState;

    protected VolumeUiListener player;
    protected boolean playerFlag;

    protected AudioManager audioManager;
    protected MuseVolumeManager.VolumeListener stateListener;
    /**
     * Defaults to 3, both channels, matching the branches in applyVolume.
     */
    protected int channelMode = 3;
    protected boolean muted;
    protected boolean scaleEnabled;
    /**
     * Percent multiplier that formatVolume uses only while scaleEnabled is true; for example, 50
     * halves the value.
     */
    protected int volumeScale;
    protected float currentVolume;

    protected int maxVolume;
    /**
     * Percent covered by one system volume step, 100 / maxVolume; 15 levels give about 6.67.
     */
    protected float stepSize;

    protected boolean ignoreFocus = false;

    /**
     * Set only on a duckable focus loss, so a later gain calls onUnduck after ducking but not
     * after a full or transient loss.
     */
    protected boolean pausedByFocus = false;

    public BaseVolumeManager(Context context, AppSettingsManager audioSource, PlayerManager micController, DeviceManager mixer, HardwareMuteController sessionState) {
        this.audioSource = audioSource;
        this.mixer = mixer;
        this.micController = micController;
        this.sessionState = sessionState;

        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Focus is requested during construction, so focus callbacks can arrive before attach has
        // run.
        requestAudioFocus();

        stepSize = 100.0f / maxVolume;

        // Only when the config turns it on does the manager follow changes to the music level made
        // outside it.
        if (AppConfig2.songConfig.audio.sysVolumeListener) {
            registerVolumeReceiver(context);
        }
    }

    public void setStateListener(MuseVolumeManager.VolumeListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setPlayer(VolumeUiListener player) {
        this.player = player;
    }

    /**
     * It reads the stream's real mute state and pushes it to the listener, with currentVolume
     * truncated to an int.
     */
    public void attach(StoreRepository appState, Database store) {
        this.appState = appState;
        this.store = store;
        this.playerFlag = AppConfig2.playerFlag;
        this.muted = isStreamMuted();
        if (stateListener != null) {
            stateListener.onMuteChanged(muted, (int) currentVolume, true);
        }
    }

    /**
     * Turns a percent into a 0..1 gain through formatVolume and applies it per channel; it does
     * nothing until setPlayer has supplied a player.
     */
    protected void applyVolume(float linearPercent) {
        if (player != null) {
            float playerVolume = formatVolume(linearPercent);
            Logger2.debug("VolumeManager setPlayerVolume formatVolume: %s", playerVolume);
            // 1: first channel only, 2: second channel only, 3: both channels
            if (channelMode == 1) {
                player.setVolume(playerVolume, 0f);
            }
            if (channelMode == 2) {
                player.setVolume(0f, playerVolume);
            }
            if (channelMode == 3) {
                player.setVolume(playerVolume, playerVolume);
            }
        }
    }

    public void setChannelMode(int channelMode) {
        this.channelMode = channelMode;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Reads the live system level rather than currentVolume; level 8 of 15 gives about 53.3.
     */
    public float getVolumePercent() {
        return toPercent(getSysVolume());
    }

    /**
     * Asks for lasting focus on the music stream with this object as listener; the result is only
     * logged and returned.
     */
    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger2.info("VolumeManager requestAudioFocus success");
            return true;
        } else {
            Logger2.info("VolumeManager requestAudioFocus fail %d", result);
            return false;
        }
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    public void increaseMixedVolume() {
        Logger2.debug("VolumeManager incMixedVolume");
        if (mixer != null) {
            mixer.sendRawCmd(WsCommand.INCR_MIXED_VOLUME.toString());
        }
    }

    public void decreaseMixedVolume() {
        Logger2.debug("VolumeManager decMixedVolume");
        if (mixer != null) {
            mixer.sendRawCmd(WsCommand.DECR_MIXED_VOLUME.toString());
        }
    }

    public void setMixedVolume(int volume) {
        Logger2.debug("VolumeManager setMixedVolume %s", volume);
        mixer.setMixedVolume(volume);
    }


    public void increaseMicVolume() {
        Logger2.debug("VolumeManager incMicVolume");
        mixer.sendRawCmd(WsCommand.INCR_MIC_VOLUME.toString());
    }

    public void decreaseMicVolume() {
        Logger2.debug("VolumeManager decMicVolume");
        mixer.sendRawCmd(WsCommand.DECR_MIC_VOLUME.toString());
    }

    public void setMicVolume(int micVolume) {
        Logger2.debug("VolumeManager setMicVolume %s", micVolume);
        if (mixer != null) {
            mixer.setMicVolume(micVolume);
        }
    }

    /**
     * Skips the call when the stream is already at that level. Any exception from setStreamVolume
     * is swallowed, leaving the level as it was.
     */
    protected void setSysVolume(int volume, boolean showUI) {
        Logger2.debug("VolumeManager setSysVolume volume: %s, showUi: %s", volume, showUI);
        if (getSysVolume() != volume) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
            } catch (Exception ignored) {
            }
        }
    }

    protected int getSysVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * API 23 and above call isStreamMute directly. Below that, the method is looked up by
     * reflection, and any failure to find or call it counts as not muted.
     */
    protected boolean isStreamMuted() {
        boolean isMuted;
        if (Build.VERSION.SDK_INT >= 23) {
            isMuted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        } else {
            try {
                Method m = AudioManager.class.getMethod("isStreamMute", int.class);
                isMuted = (Boolean) m.invoke(audioManager, AudioManager.STREAM_MUSIC);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
                System.out.println(ex);
                isMuted = false;
            }

        }
        return isMuted;
    }

    /**
     * Picks the mute call by API level: above 24 it adjusts the music stream and honours showUI,
     * while 23 and 24 use adjustVolume, which ignores showUI. Older levels use setStreamMute.
     * muted becomes true only if no exception was thrown.
     */
    protected void mute(boolean showUI) {
        Logger2.debug("VolumeManager mute showUi: %s", showUI);
        try {
            if (Build.VERSION.SDK_INT > 24) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, showUI ? AudioManager.FLAG_SHOW_UI : 0);
            } else if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustVolume(AudioManager.ADJUST_MUTE, 0);
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
            muted = true;
        } catch (Exception e) {
            Logger2.error(e, "VolumeManager mute error");
        }

    }

    /**
     * Uses the same API split as mute; muted is cleared only when the call succeeds.
     */
    protected void unmute(boolean showUI) {
        Logger2.debug("VolumeManager unMute showUi: %s", showUI);
        try {
            if (Build.VERSION.SDK_INT > 24) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, showUI ? AudioManager.FLAG_SHOW_UI : 0);
            } else if (Build.VERSION.SDK_INT >= 23) {
                audioManager.adjustVolume(AudioManager.ADJUST_UNMUTE, 0);
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
            muted = false;
        } catch (Exception e) {
            Logger2.error(e, "VolumeManager unMute error");
        }
    }

    public abstract void setVolumeAndChannel(float percent, int volume);

    public abstract void setVolume(float volume);

    public abstract void volumeMinus(boolean fromMade, boolean showUi);

    public abstract void setMute(boolean isMute, boolean showUi);

    /**
     * Applies the optional volumeScale, then the store's volume limit, then divides by 100. For
     * example, 80 with scale 50 and limit 100 gives 40, then 0.4. Any positive result below 0.01
     * is raised to 0.01, so a small nonzero setting never goes silent; 0 stays 0.
     */
    protected float formatVolume(float volumePercent) {
        if (scaleEnabled) {
            volumePercent = volumePercent * volumeScale / 100f;
        }
        float linearVol = volumePercent * appState.getVolumeLimit() / 100f / 100f;
        if (linearVol < 0.01 && linearVol > 0) {
            linearVol = 0.01f;
        }
        return linearVol;
    }

    /**
     * Applies the volume limit and truncates: 80 percent with limit 50 gives 40.
     */
    protected int toPlayerIndex(float percent) {
        return (int) (percent * appState.getVolumeLimit() / 100f);
    }

    protected float toPercent(float playerIndex) {
        return playerIndex * 100.0f / maxVolume;
    }

    /**
     * Rounds up, so any positive percent yields at least level 1: 50 percent of 15 is 7.5, giving
     * 8.
     */
    protected int toSysLevel(float percent) {
        return (int) Math.ceil(percent * maxVolume / 100.0f);
    }

    /**
     * Stores the volume only on the core edition; elsewhere nothing is saved.
     */
    protected void reportVolume(int volume) {
        if (AppConfig2.isCoreEdition()) {
            store.setUserVolume(volume);
        }
    }


    private void registerVolumeReceiver(
            Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                String action = intent.getAction();
                if (action == null) {
                    return;
                }

                switch (action) {
                    case "android.media.VOLUME_CHANGED_ACTION":
                        // A missing stream-type extra defaults to STREAM_RING, so such broadcasts
                        // are ignored; only music-stream changes reach applyChannelMode.
                        int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_RING);

                        if (streamType == AudioManager.STREAM_MUSIC) {
                            // Falls back to querying the current level if the broadcast carries no
                            // value.
                            int streamValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", getSysVolume());
                            Logger2.debug("VolumeManager onReceive sysVolume: %d", streamValue);
                            applyChannelMode(streamValue);
                        }
                        break;
                    case "android.media.STREAM_MUTE_CHANGED_ACTION":
                        // Mute changes are only read and logged; muted and the listener are left
                        // untouched.
                        boolean isMuted = isStreamMuted();
                        Logger2.debug("VolumeManager onReceive mute changed:  %s", isMuted);
                        break;
                }
            }
        }, filter);
    }

    protected abstract void applyChannelMode(int value);

    /**
     * Unlike mute and unmute, this only records the flag and notifies the listener; it does not
     * touch the audio stream.
     */
    protected void setMutedState(boolean muted) {
        this.muted = muted;
        if (stateListener != null) {
            stateListener.onMuteChanged(muted, (int) currentVolume, true);
        }
    }

    public abstract String getName();

    /**
     * No-op hooks called after a focus loss or regain, for subclasses to override.
     */
    protected void onFocusLost() {

    }

    protected void onFocusRegained() {

    }

    public abstract void onStopped();

    public abstract void onResumed();

    public abstract void onPlayStart();

    public abstract void onPlayEnd();

    public abstract void onDuck();

    public abstract void onUnduck();


    /**
     * On legacy devices it does nothing. Full and transient losses both report that music stopped
     * and clear pausedByFocus. A duckable loss ducks instead and leaves the listener alone. A gain
     * unducks only after a duckable loss, then reports that music started; other focus codes have
     * no effect.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (AppConfig2.isLegacyDevice()) {
            return;
        }
        Logger2.info("VolumeManager onAudioFocusChange %d", focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                pausedByFocus = false;
                if (stateListener != null) {
                    stateListener.onMusicStopped();
                }
                onFocusLost();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pausedByFocus = false;
                if (stateListener != null) {
                    stateListener.onMusicStopped();
                }
                onFocusLost();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                pausedByFocus = true;
                onDuck();
                onFocusLost();
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                if (pausedByFocus) {
                    pausedByFocus = false;
                    onUnduck();
                }
                if (stateListener != null) {
                    stateListener.onMusicStarted();
                }
                onFocusRegained();
                break;
        }
    }

    public abstract void volumePlus(boolean fromMade, boolean showUi);
}
