/*
 * Ties the volume to the device system volume, held as a 0–100 percent over 40 system levels, in
 * both directions. Changes go out as a set-volume broadcast, skipped when Settings already holds
 * that level. A receiver registered in the constructor hands incoming value-change broadcasts to
 * applyChannelMode, which updates the percent and mute state. The local output is only 100 or 0,
 * scaled to 40 percent while ducked. It also replays a silent mic prompt and drives an optional
 * mic loopback: onResumed and focus loss stop it, onPlayStart restarts it, focus gain restarts or
 * re-initialises it, and onPlayEnd disconnects it.
 */
package com.belbevio.muse.desktop;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.provider.Settings;

import com.huiaichang.sdm.desktoq.R;

/**
 * 系统音量
 */
public class SystemVolumeManager extends BaseVolumeManager {
    private final Context context;
    private final ContentResolver resolver;
    /**
     * Created on the first startMicPrompt call and reused after that.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Null until bindMicLoopback runs; every use checks for null first.
     */
    private VolumeHost micLoopback;

    public SystemVolumeManager(Context context, AppSettingsManager store, PlayerManager exo, DeviceManager mixer, HardwareMuteController pr) {
        super(context, store, exo, mixer, pr);
        this.context = context;
        this.resolver = context.getContentResolver();
        // Forty system levels make one step 100 / 40 = 2.5 percent.
        maxVolume = 40;
        stepSize = 100f / maxVolume;
        // The starting percent and mute state are read from the system, so the manager begins in
        // step with the device.
        currentVolume = getVolumePercent();
        muted = isStreamMuted();

        // Registered here, so system volume changes reach applyChannelMode from construction on.
        registerVolumeReceiver(context);
    }

    /**
     * 初始化音量
     */
    @Override
    public void setVolumeAndChannel(float volume, int channel) {
        Logger2.d("VolumeManager initVolume current: %s, media: %s", currentVolume, channel);
        boolean isChange = Math.abs(currentVolume - volume) >= stepSize / 2;
        currentVolume = volume;
        volumeScale = channel;

        // The output is first reset to full, then dropped to 0 if muted; only an unmuted volume is
        // written to the system level.
        applyVolume(100);

        if (muted) {
            applyVolume(0);

            if (stateListener != null) {
                stateListener.onMuteChanged(true, (int) currentVolume, false);
            }
        } else {
            setSysVolume(toSysLevel(currentVolume), false);
        }

        // The mixer gets the percent only when neither feature H nor P is on; setVolume checks P
        // alone.
        if (!AppConfig2.isFeatureH() && !AppConfig2.isFeatureP() && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(currentVolume));
        }

        // Every onMusicVolumeChanged call in this class passes false as its last argument.
        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentVolume, false);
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

        volume = currentVolume;
        // The system level is written before the local mute decision, and a 0 percent is written
        // too.
        setSysVolume(toSysLevel(volume), playerFlag);

        // Any positive volume restores full local output and unmutes; exactly 0 silences it and
        // mutes.
        if (volume > 0) {
            applyVolume(100);

            muted = false;
        } else {
            applyVolume(0);

            muted = true;
        }

        if (!AppConfig2.isFeatureP() && mixer != null) {
            mixer.setMusicVolumePercent(toPlayerIndex(volume));
        }

        reportVolume((int) volume);
        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) volume, false);
        notifyMuted(muted);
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

        // One step is 2.5 percent, capped at 100, so 99 plus 2.5 gives 100.
        currentVolume += stepSize;
        if (currentVolume > 100f) {
            currentVolume = 100f;
        }
        if (muted) {
            applyVolume(100);
            muted = false;
        }

        // The system level is stepped by one from the value read back from Settings, not
        // recomputed from currentVolume.
        increaseSystemVolume();

        // The mixer is told only when the step did not come with fromMade and feature P is off.
        if (!fromMade && !AppConfig2.isFeatureP() && mixer != null) {
            mixer.sendRawCmd(WsCommand.INCR_MUSIC_VOLUME.toString());
        }

        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentVolume, false);
        // With save, the stored user volume is the truncated percent, so 12.5 is saved as 12.
        if (save) store.setUserVolume((int) currentVolume);

        notifyMuted(muted);
    }

    /**
     * 音量减
     */
    @Override
    public void volumeMinus(boolean fromMade, boolean save) {
        Logger2.d("VolumeManager volumeMinus fromMade: %s", fromMade);

        currentVolume -= stepSize;
        // Anything left below one step snaps to 0 and mutes: 4.0 minus 2.5 leaves 1.5, which
        // becomes 0; a step that stays at or above 2.5 clears mute instead.
        if (currentVolume < stepSize) {
            currentVolume = 0f;
            applyVolume(0f);
            muted = true;
        } else if (muted) {
            applyVolume(100f);
            muted = false;
        }

        // Read fresh from Settings and floored at level 0.
        decreaseSystemVolume();

        if (!fromMade && !AppConfig2.isFeatureP() && mixer != null) {
            mixer.sendRawCmd(WsCommand.DECR_MUSIC_VOLUME.toString());
        }

        if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentVolume, false);
        if (save) store.setUserVolume((int) currentVolume);

        notifyMuted(muted);
    }

    @Override
    public void setMute(boolean isMute, boolean showUi) {
        Logger2.d("VolumeManager setMute isMute: %s, showUi: %s", isMute, showUi);
        if (isMute) {
            applyVolume(0f);
            muted = true;
        } else {
            // Unmuting takes the system's current percent when it is above 0; a 0 reading keeps
            // the stored volume.
            float temp = getVolumePercent();
            if (temp > 0) currentVolume = temp;
            // Unmuting at less than one step raises the volume to 2.5 through setVolume, which
            // also pushes the system level and clears muted.
            if (currentVolume < stepSize) {
                currentVolume = stepSize;

                setVolume(currentVolume);
            } else {
                applyVolume(100);
                muted = false;
            }
        }

        // Here the last listener argument follows isMute.
        if (stateListener != null) stateListener.onMuteChanged(isMute, (int) currentVolume, isMute);
        notifyMuted(isMute);
    }

    /**
     * Stores the host, posts to AppRestarter a task that disconnects it, plays the prompt, then
     * initialises the host.
     */
    public void bindMicLoopback(VolumeHost loopback) {
        micLoopback = loopback;
        AppRestarter.post(() -> disconnectMicOnKill(loopback));
        startMicPrompt();
        loopback.init();
    }

    /**
     * Uses the host passed at bind time rather than the field, and disconnects it only while
     * connected.
     */
    private static void disconnectMicOnKill(VolumeHost loopback) {
        Logger2.i("onKillApp");
        if (loopback != null && loopback.isConnected()) {
            loopback.disconnect();
            Logger2.i("onKillApp disconnect");
        }
    }

    /**
     * 进入后台
     */
    @Override
    public void onResumed() {
        Logger2.d("VolumeManager onActivityPaused");
        // Only the loopback stops here; the host stays connected, so onPlayStart can restart it.
        if (micLoopback != null && micLoopback.isConnected()) {
            micLoopback.stopLoopback();
            Logger2.d("VolumeManager onActivityPaused mic stopLoopback");
        }
    }

    /**
     * 进入活跃
     */
    @Override
    public void onPlayStart() {
        Logger2.d("VolumeManager onActivityResumed");
        // The percent is reloaded from the system first, then focus is requested and the prompt
        // replayed before the loopback restarts.
        currentVolume = getVolumePercent();
        requestAudioFocus();
        startMicPrompt();

        if (micLoopback != null && micLoopback.isConnected()) {
            micLoopback.startLoopback();
        }
    }

    @Override
    protected void onFocusRegained() {
        // A connected host restarts its loopback; one that is not connected is initialised again.
        super.onFocusRegained();
        Logger2.d("onAudioFocusGain");
        startMicPrompt();
        if (micLoopback != null) {
            if (micLoopback.isConnected()) {
                Logger2.d("onAudioFocusGain mic startLoopback");
                micLoopback.startLoopback();
            } else {
                micLoopback.init();
                Logger2.d("onAudioFocusGain mic init");
            }
        }
    }

    @Override
    protected void onFocusLost() {
        // Only the loopback stops; the host stays connected for focus regain.
        super.onFocusLost();
        Logger2.d("onAudioFocusLoss");
        if (micLoopback != null && micLoopback.isConnected()) {
            micLoopback.stopLoopback();
            Logger2.d("onAudioFocusLoss mic stopLoopback");
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onPlayEnd() {
        Logger2.d("VolumeManager onActivityDestroy");
        // Unlike onResumed and focus loss, this fully disconnects the host.
        if (micLoopback != null && micLoopback.isConnected()) {
            micLoopback.disconnect();
            Logger2.d("VolumeManager onActivityDestroy mic disconnect");
        }
    }

    /**
     * The prompt is created once and set to volume 0 on both channels, so replaying it makes no
     * sound.
     */
    private void startMicPrompt() {
        Logger2.d("useAudioFocus mic");
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, R.raw.use_mic);
            mediaPlayer.setVolume(0f, 0f);
        }
        // A prompt that is still running is rewound first, so each call starts it again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
    }

    @Override
    public String getName() {
        return "system";
    }

    /**
     * 系统音量变化，同步当前音量及静音状态
     */
    @Override
    protected void applyChannelMode(int sysVolume) {
        Logger2.d("VolumeManager onSystemVolumeChanged: %s", sysVolume);
        // The incoming system level is converted to a percent, and differences under half a step,
        // 1.25, are ignored.
        float volume = toPercent((float) sysVolume);
        if (Math.abs(currentVolume - volume) >= stepSize / 2) {
            currentVolume = volume;
            // Same snap rule as volumeMinus: under 2.5 becomes 0 and mutes; otherwise a muted
            // state is cleared.
            if (currentVolume < stepSize) {
                currentVolume = 0f;
                applyVolume(0f);
                muted = true;
            } else if (muted) {
                applyVolume(100f);
                muted = false;
            }
            // The listener hears only of accepted changes.
            if (stateListener != null) stateListener.onMusicVolumeChanged(muted, (int) currentVolume, false);
        }
    }

    @Override
    public void onDuck() {
        applyVolume(currentLevel() * 0.4f);
    }

    @Override
    public void onUnduck() {
        applyVolume(currentLevel());
    }

    private float currentLevel() {
        // The local output is 100 or 0 whatever the percent; ducking scales this to 40 or 0.
        return muted ? 0f : 100f;
    }

    private void notifyMuted(boolean muted) {
        sessionState.setMuted(muted);
    }

    @Override
    protected void setSysVolume(int volume, boolean isEff) {
        // This local currentVolume is the system level from Settings, not the field, and a match
        // with the requested level skips the broadcast.
        int currentVolume = getSysVolume();
        if (currentVolume != volume) {
            context.sendBroadcast(new Intent("com.nwd.action.ACTION_REQUEST_SET_SYSTEM_VOLUME").putExtra("extra_volume", volume));
        }
    }

    @Override
    protected int getSysVolume() {
        // If Settings has no readable value, the stack trace is printed and 0 is returned.
        int currentVolume = 0;
        try {
            currentVolume = Settings.System.getInt(resolver, "mcu_system_volume");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentVolume;
    }

    private void decreaseSystemVolume() {
        int volume = Math.max((getSysVolume() - 1), 0);
        setSysVolume(volume, true);
        Logger2.i("setSysVolumeDown $volume");
    }

    private void increaseSystemVolume() {
        int volume = getSysVolume() + 1;
        setSysVolume(volume, true);
        Logger2.i("setSysVolumeUp $volume");
    }

    private void registerVolumeReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nwd.action.ACTION_SYSTEM_VALUE_CHANGE");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) return;
                String action = intent.getAction();
                if (action == null) return;
                switch (action) {
                    case "com.nwd.action.ACTION_SYSTEM_VALUE_CHANGE":
                        // A broadcast without a type extra counts as type 1, a volume change;
                        // other types are ignored.
                        int type = intent.getIntExtra("type", 1);
                        if (type == 1) {
                            // A missing value extra falls back to the current Settings level.
                            int volume = intent.getIntExtra("value", getSysVolume());
                            Logger2.i("VolumeManager onReceive sysVolume: %d", volume);
                            // applyChannelMode receives a system level, not a percent.
                            applyChannelMode(volume);
                        }
                        break;
                }
            }
        }, filter);
    }
}
