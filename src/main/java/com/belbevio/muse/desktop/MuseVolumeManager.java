/*
 * Fronts one BaseVolumeManager controller chosen from AppConfig2 settings and forwards music
 * volume, mute and lifecycle calls to it. It also keeps its own mic level (micVolume), mixed level
 * (mixedVolume) and two remembered music levels, one for user-ordered songs and one for public
 * play. setListener must run before most use. It seeds the remembered levels, wraps the caller's
 * listener so controller reports update the remembered level of the current media, and attaches
 * the controller. initVolume then picks the starting level for each media item.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.VolumeConf;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.ui.ott.dialog.volume.AudioSyncViewModel;

public class MuseVolumeManager {
    /**
     * Levels are on a 0..100 percent scale, and these bounds and steps are used only for the
     * locally kept mic and mixed levels.
     */
    public static int MAX_VOLUME = 100;
    public static int DEFAULT_VOLUME = 50;

    public static int SMALL_STEP = 5;
    public static int MAX_MIC_VOLUME = 100;
    public static int MIC_STEP = 5;

    /**
     * The constructor does not set these package-private fields. setListener, initVolume,
     * setKeepSysVolume and shouldUseOrderSongVolume read them, so they must be assigned before
     * those calls.
     */
    VolumeHost volumeHost;
    com.belbevio.muse.desktop.db.Database database;
    AiOptions volumeConfHolder;
    MediaProvider orderSongState;
    AskState askState;
    DialogState dialogState;
    AudioSyncViewModel volumeDialog;

    AppSettingsManager audioConfig;
    PlayerManager sysVolumeReader;
    Application application;

    /**
     * Every branch of createController assigns this, so it is non-null once the constructor
     * returns; changeCtrlMode swaps it for a new instance.
     */
    private BaseVolumeManager controller;

    private Media currentMedia;
    /**
     * Remembered music levels, seeded in setListener, updated from controller reports and used by
     * initVolume when a switch type is 1.
     */
    private float pubPlayVolume;
    private float orderSongVolume;
    /**
     * Taken from each media item and passed to the controller as its channel argument.
     */
    private int mediaVolume;
    /**
     * Kept within 0..MAX_MIC_VOLUME by micVolumeUp, micVolumeDown and setMicVolume.
     */
    private int mixedVolume;
    /**
     * Kept within 0..MAX_VOLUME by micPlus, micMinus and setMixedVolume.
     */
    private int micVolume;
    /**
     * Makes repeated pause calls duck only once; resume clears it.
     */
    private boolean paused = false;

    private VolumeListener listener;
    private VolumeUiListener volumeUiListener;

    DeviceManager audioController;
    HardwareMuteController volumeSettings;

    public MuseVolumeManager(Application application, AppSettingsManager audioConfig, PlayerManager sysVolumeReader, DeviceManager audioController, HardwareMuteController volumeSettings, VolumeHost volumeHost) {
        this.application = application;
        this.audioConfig = audioConfig;
        this.sysVolumeReader = sysVolumeReader;
        this.audioController = audioController;
        this.volumeSettings = volumeSettings;
        this.volumeHost = volumeHost;

        createController(application);
    }

    /**
     * useSystemVolumeManager takes precedence over ctrlMode, and any unknown mode falls back to
     * SysModeController. A new controller has no state listener or player until setListener and
     * setPlayer are called on it.
     */
    private void createController(Context context) {
        if (AppConfig2.useSystemVolumeManager) {
            controller = new SystemVolumeManager(context, audioConfig, sysVolumeReader, audioController, volumeSettings);
            ((SystemVolumeManager) controller).bindMicLoopback(volumeHost);
        } else {
            switch (AppConfig2.songConfig.audio.ctrlMode) {
                case "player":
                    controller = new PlayerVolumeManager(context, audioConfig, sysVolumeReader, audioController, volumeSettings);
                    break;
                case "system":
                    controller = new SysModeController(context, audioConfig, sysVolumeReader, audioController, volumeSettings);
                    break;
                case "system_mute_change":
                    // This flag is cleared before the controller is built, so the constructor
                    // below already sees it off.
                    AppConfig2.songConfig.audio.sysVolumeListener = false;
                    controller = new SystemMuteVolumeController(context, audioConfig, sysVolumeReader, audioController, volumeSettings);
                    break;
                case "effector":
                    controller = new EffectorVolumeManager(context, audioConfig, sysVolumeReader, audioController, volumeSettings);
                    break;
                case "sdm":
                    controller = new SdmModeController(context, audioConfig, sysVolumeReader, audioController, volumeSettings);
                    break;
                default:
                    controller = new SysModeController(context, audioConfig, sysVolumeReader, audioController, volumeSettings);
                    break;
            }
        }
    }

    /**
     * Nothing is rebuilt when the name matches. For example, "system_mute_change" equals the name
     * SystemMuteVolumeController returns. The mode is written to the config first because
     * createController reads it from there.
     */
    public void changeCtrlMode(String newMode) {
        if (controller == null || TextUtils.equals(newMode, controller.getName())) {
            return;
        }

        AppConfig2.songConfig.audio.ctrlMode = newMode;

        createController(application);

        // Re-running setListener wires the new controller. It also re-seeds the remembered levels
        // and resets mixedVolume to 0 and micVolume to DEFAULT_VOLUME.
        if (listener != null) {
            setListener(listener);
        }

        if (volumeUiListener != null) {
            controller.setPlayer(volumeUiListener);
        }
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;

        // keepSysVolume seeds both levels from the controller's current volume. Pay-sing uses one
        // database default for both. Otherwise each level comes from the volume config.
        if (AppConfig2.songConfig.audio.keepSysVolume) {
            pubPlayVolume = getVolume();
            orderSongVolume = getVolume();
        } else if (AppConfig2.songConfig.paySing) {
            pubPlayVolume = database.getPaySingDefaultVolume();
            orderSongVolume = pubPlayVolume;
        } else {
            pubPlayVolume = volumeConfHolder.getVolumeConf().pub_play_volume;
            orderSongVolume = volumeConfHolder.getVolumeConf().order_song_volume;
        }

        mixedVolume = 0;
        micVolume = DEFAULT_VOLUME;

        Logger2.info("MuseVolume mixedVolume: %d", mixedVolume);

        controller.setScaleEnabled(database.isVolumeBalance());
        // The wrapper forwards every controller event to the caller's listener and, for music
        // changes, also records the level for the current media.
        controller.setStateListener(new VolumeListener() {
            @Override
            public void onMusicVolumeChanged(boolean isMute, int volume, boolean showOnTv) {
                Logger2.debug("onMusicVolumeChanged volume: %s, showOnTv: %s", volume, showOnTv);

                // A muted state is always forwarded as volume 0.
                listener.onMusicVolumeChanged(isMute, isMute ? 0 : volume, showOnTv);

                // A report is stored only when there is a current media and it is either unmuted
                // or at level 0. For example, a mute report carrying 30 is not stored, so the last
                // audible level is kept.
                if (currentMedia != null && (!isMute || volume == 0)) {
                    if (currentMedia.isUserOrdered() || shouldUseOrderSongVolume()) {
                        orderSongVolume = volume;
                    } else {
                        pubPlayVolume = volume;
                    }
                }
            }

            @Override
            public void onMuteChanged(boolean isMute, int currentVolume, boolean changed) {
                Logger2.debug("onMuteChanged isMute: %s, volume: %s", isMute, currentVolume);

                listener.onMuteChanged(isMute, currentVolume, changed);

                // A real mute flip also sends a music notice with showUi true, carrying 0 when
                // muted.
                if (changed) {
                    listener.onMusicVolumeChanged(isMute, isMute ? 0 : currentVolume, true);
                }
            }

            @Override
            public void onMicVolumeChanged(int volume) {
                listener.onMicVolumeChanged(volume);
            }

            @Override
            public void onMixedVolumeChanged(int volume) {
                listener.onMixedVolumeChanged(volume);
            }

            @Override
            public void onMusicStarted() {
                listener.onMusicStarted();
            }

            @Override
            public void onMusicStopped() {
                listener.onMusicStopped();
            }
        });

        // Attach runs last, so any events it raises already reach the wrapper.
        controller.attach(volumeConfHolder, database);
    }

    public void setVolumeUiListener(VolumeUiListener volumeUiListener) {
        this.volumeUiListener = volumeUiListener;

        controller.setPlayer(volumeUiListener);
    }

    public void release() {
        controller.onStopped();
    }

    public boolean isMuted() {
        return controller.requestAudioFocus();
    }

    public float getVolume() {
        return controller.getCurrentVolume();
    }

    public int getMixedVolume() {
        return mixedVolume;
    }

    /** The music volume reported with a sound effect to the central control (sendSound). */
    public float getEffectVolume() {
        return getVolume();
    }

    /** The mic volume reported with a sound effect to the central control (sendSound). */
    public int getEffectMode() {
        return getMicVolume();
    }

    public int getMicVolume() {
        return micVolume;
    }

    public void setMediaVolume(int mediaVolume) {
        controller.setChannelMode(mediaVolume);
    }

    /**
     * With fromPlaying true the controller's current level is kept. Otherwise the media kind picks
     * a switch type. For example, public play with pub_play_switch_volume_type 1 and pubPlayVolume
     * 40 starts at 40. Any type other than 1 or 2 keeps the current level.
     */
    public void initVolume(Media media, boolean fromPlaying) {
        currentMedia = media;

        mediaVolume = media.getVolume();
        Logger2.debug("initVolume mediaVolume: %d", mediaVolume);

        float volume = getVolume();

        if (!fromPlaying) {
            VolumeConf volumeConf = volumeConfHolder.getVolumeConf();

            // Switch type 1 restores the last used volume, 2 uses the configured volume
            if (media.isUserOrdered() || shouldUseOrderSongVolume()) {
                switch (volumeConf.order_song_switch_volume_type) {
                    case 1:
                        volume = orderSongVolume;
                        break;
                    case 2:
                        volume = volumeConf.order_song_volume;
                        break;
                }
            } else {
                switch (volumeConf.pub_play_switch_volume_type) {
                    case 1:
                        volume = pubPlayVolume;
                        break;
                    case 2:
                        volume = volumeConf.pub_play_volume;
                        break;
                }
            }
        }

        Logger2.debug("initVolume volume: %s, mediaVolume: %s", volume, mediaVolume);

        controller.setVolumeAndChannel(volume, mediaVolume);
    }

    public void setVolume(float volume, boolean fromPlayer) {
        controller.setVolume(volume);
    }

    public void volumePlus(boolean fromMadle, boolean showUi) {
        controller.volumePlus(fromMadle, showUi);
    }

    public void volumeMinus(boolean fromMadle, boolean showUi) {
        controller.volumeMinus(fromMadle, showUi);
    }

    public void setMute(boolean isMute, boolean showUi) {
        controller.setMute(isMute, showUi);
    }

    public boolean isSysMuted() {
        return controller.isMuted();
    }

    public void micVolumeUp() {
        // The local clamp is separate from the controller's own step. For example, 98 + 5 gives
        // 103, which is stored and reported as 100.
        mixedVolume += MIC_STEP;

        if (mixedVolume > MAX_MIC_VOLUME) {
            mixedVolume = MAX_MIC_VOLUME;
        }

        controller.increaseMixedVolume();

        notifyMixedVolumeChanged(mixedVolume);
    }

    public void micVolumeDown() {
        mixedVolume -= MIC_STEP;

        if (mixedVolume < 0) {
            mixedVolume = 0;
        }

        controller.decreaseMixedVolume();

        notifyMixedVolumeChanged(mixedVolume);
    }

    public void setMicVolume(int vol) {
        // Out-of-range input is clamped only in the local copy. For example, 150 is stored and
        // reported as 100 and -10 as 0, while the controller receives the argument as given.
        mixedVolume = vol;

        if (mixedVolume > MAX_MIC_VOLUME) {
            mixedVolume = MAX_MIC_VOLUME;
        }

        if (mixedVolume < 0) {
            mixedVolume = 0;
        }

        controller.setMixedVolume(vol);

        notifyMixedVolumeChanged(mixedVolume);
    }

    public void micPlus(boolean isMuse) {
        micVolume += SMALL_STEP;

        if (micVolume > MAX_VOLUME) {
            micVolume = MAX_VOLUME;
        }

        // With isMuse true only the local level and its notice change; the controller is not
        // stepped.
        if (!isMuse) {
            controller.increaseMicVolume();
        }

        notifyMicVolumeChanged(micVolume);
    }

    public void micMinus(boolean isMuse) {
        micVolume -= SMALL_STEP;

        if (micVolume < 0) {
            micVolume = 0;
        }

        if (!isMuse) {
            controller.decreaseMicVolume();
        }

        notifyMicVolumeChanged(micVolume);
    }

    public void setMixedVolume(int vol) {
        // This writes micVolume, with the same 0..MAX_VOLUME clamp as micPlus and micMinus.
        micVolume = vol;

        if (micVolume > MAX_VOLUME) {
            micVolume = MAX_VOLUME;
        }

        if (micVolume < 0) {
            micVolume = 0;
        }

        controller.setMicVolume(vol);

        notifyMicVolumeChanged(micVolume);
    }

    public void setKeepSysVolume(boolean keepSysVolume) {
        // The same database flag read by isPaySing and by setListener's setScaleEnabled call.
        database.setVolumeBalance(keepSysVolume);

        controller.setScaleEnabled(keepSysVolume);
        if (listener == null) return; // not attached (setListener) yet: it applies the kept setting then

        // Re-applies the current state so the new scale setting takes effect at once. It re-mutes
        // if muted, or re-sends the level with the last media channel.
        if (controller.isMuted()) {
            setMute(true, true);
        } else {
            controller.setVolumeAndChannel(getVolume(), mediaVolume);
        }
    }

    public boolean isPaySing() {
        // Reports the volume-balance flag that setKeepSysVolume stores.
        return database.isVolumeBalance();
    }

    public void setPubPlayVolume(float pubPlayVolume) {
        this.pubPlayVolume = pubPlayVolume;
    }

    public void setOrderSongVolume(float orderSongVolume) {
        this.orderSongVolume = orderSongVolume;
    }

    public void onPause() {
        controller.onResumed();
    }

    public void onResume() {
        controller.onPlayStart();
    }

    public void onDestroy() {
        controller.onPlayEnd();
    }

    public void pause() {
        if (paused) {
            return;
        }

        paused = true;

        controller.onDuck();
    }

    public void resume() {
        paused = false;

        // Unlike pause, this has no guard, so onUnduck runs on every call.
        controller.onUnduck();
    }

    /**
     * Both notifiers do nothing before setListener has been called.
     */
    private void notifyMicVolumeChanged(int volume) {
        if (listener != null) {
            Logger2.debug("VolumeManager onMicVolumeChanged: %d", volume);
            listener.onMicVolumeChanged(volume);
        }
    }

    private void notifyMixedVolumeChanged(int volume) {
        if (listener != null) {
            Logger2.debug("VolumeManager onMixedVolumeChanged: %d", volume);
            listener.onMixedVolumeChanged(volume);
        }
    }

    private boolean shouldUseOrderSongVolume() {
        // Any one of an ordered state, an active ask or a showing dialog is enough to treat
        // playback as an ordered song.
        return orderSongState.isOrdered() || askState.isActive() || dialogState.isShowing();
    }

    /**
     * Mute callbacks carry the level to show, and showUi tells whether the change should appear on
     * screen.
     */
    public interface VolumeListener {
        void onMusicVolumeChanged(boolean muted, int volume, boolean showUi);

        void onMuteChanged(boolean isMute, int currentVolume, boolean showUi);

        void onMicVolumeChanged(int volume);

        void onMixedVolumeChanged(int volume);

        void onMusicStarted();

        void onMusicStopped();
    }
}
