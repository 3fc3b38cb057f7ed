/*
 * Connects the app to a separate device service through an AIDL binding and forwards commands to
 * it. Each public command method builds a DeviceCmd, and sendCmd encodes it with cmdEncoder and
 * hands the string to deviceService; until init has run nothing is sent, and while the service is
 * not connected the call is dropped and a bind is started instead. bindService starts binding and,
 * while deviceService is still null, arms a 20-second timer that binds again. onServiceConnected
 * cancels that timer, stores the proxy, registers the command listener, calls startMad on the
 * first connection only and then drains the actions queued by whenRecorderReady. The static checks
 * probe which recording rates the audio input accepts through AudioRecord.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.DeviceCmd;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.device.aidl.IDeviceCmdListener;
import com.belbevio.muse.device.aidl.IDeviceService;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceManager {

    /**
     * The pending 20-second rebind timer; it is replaced each time a new timer starts and disposed
     * once the service connects.
     */
    private Disposable retryDisposable;
    /**
     * Set on the first connection and never cleared in this class, so startMad runs automatically
     * only once per instance.
     */
    private boolean bound = false;
    /**
     * Gate for sendCmd, startMad and stopMad: until init sets it, those calls return without
     * sending anything or binding.
     */
    private boolean initialized = false;

    private Context context;
    /**
     * Turns a DeviceCmd into the string that IDeviceService.send receives.
     */
    private JsonParser cmdEncoder;
    /**
     * Binder proxy set in onServiceConnected and cleared in onServiceDisconnected; while it is
     * null no command can be delivered.
     */
    private IDeviceService deviceService;

    /**
     * Kept in a field so it can be added again on every new connection, not only at the moment it
     * is set.
     */
    private IDeviceCmdListener cmdListener;

    public DeviceManager(Application application) {
        Logger2.debug("MadeManager create");
        this.context = application;
        this.cmdEncoder = new JsonParser();
    }

    /**
     * Opens the gate and starts the first bind; commands issued before this call are dropped
     * without a trace beyond the log.
     */
    public void init() {
        Logger2.debug("MadeManager init");
        initialized = true;
        bindService();
    }

    /**
     * Registers the listener at once if the service is already connected; otherwise
     * onServiceConnected registers it when the connection arrives.
     */
    public void setCmdListener(IDeviceCmdListener cmdListener) {
        Logger2.debug("MadeManager setDeviceCmdListener");
        this.cmdListener = cmdListener;
        registerCmdListener();
    }

    /**
     * The main page's name for sendRawCmd.
     */
    public void send(String cmd) {
        sendRawCmd(cmd);
    }

    /**
     * The main page's name for switchSound.
     */
    public void sendSound(String cmdId, int musicVolume, int micVolume) {
        switchSound(cmdId, musicVolume, micVolume);
    }

    /**
     * The main page's name for setCmdListener.
     */
    public void setDeviceCmdListener(IDeviceCmdListener cmdListener) {
        setCmdListener(cmdListener);
    }

    /**
     * Only the command name is set; no id, code, type or volume goes with it.
     */
    public void sendRawCmd(String cmd) {
        Logger2.debug("MadeManager device cmd: %s", cmd);
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(cmd);
        sendCmd(deviceCmd);
    }

    public void switchLight(String cmdId) {
        Logger2.debug("MadeManager switchLight cmd id: %s", cmdId);
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(WsCommand.SWITCH_LIGHT.toString());
        deviceCmd.setId(cmdId);
        sendCmd(deviceCmd);
    }

    public void switchSound(String cmdId, int musicVolume, int micVolume) {
        Logger2.debug("MadeManager switchSound cmd id: %s music: %s, mic: %s", cmdId, musicVolume, micVolume);
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(WsCommand.SWITCH_SOUND.toString());
        deviceCmd.setId(cmdId);
        deviceCmd.setMusicVolume(musicVolume);
        deviceCmd.setMicVolume(micVolume);
        sendCmd(deviceCmd);
    }

    public void switchDoorLight(String selectLight) {
        Logger2.debug("MadeManager switchDoorLight code: %s", selectLight);
        // A null or empty code sends nothing, since the command carries only that code.
        if (TextUtils.isEmpty(selectLight)) return;
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(WsCommand.SWITCH_DOOR_LIGHT.toString());
        deviceCmd.setCode(selectLight);
        sendCmd(deviceCmd);
    }

    public void setMusicVolume(int value) {
        Logger2.debug("MadeManager setMusicVolume cmd volume: %s", value);
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(WsCommand.SET_MUSIC_VOLUME.toString());
        // Same command as setMusicVolumePercent, told apart only by type: 1 here, as in the Abs
        // setters, and 0 there.
        deviceCmd.setType(1);
        deviceCmd.setVolume(value);
        sendCmd(deviceCmd);
    }

    public void setMusicVolumePercent(int percent) {
        Logger2.debug("MadeManager setMusicVolume cmd percent: %s", percent);
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(WsCommand.SET_MUSIC_VOLUME.toString());
        deviceCmd.setType(0);
        deviceCmd.setVolume(percent);
        sendCmd(deviceCmd);
    }

    /**
     * Unlike setMicVolumeAbs, type is left at whatever DeviceCmd holds by default.
     */
    public void setMicVolume(int value) {
        Logger2.debug("MadeManager setMicVolume cmd volume: %s", value);
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(WsCommand.SET_MIC_VOLUME.toString());
        deviceCmd.setVolume(value);
        sendCmd(deviceCmd);
    }

    public void setMicVolumeAbs(int volume) {
        Logger2.debug("MadeManager setMicVolumeAbs volume: %s", volume);
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(WsCommand.SET_MIC_VOLUME.toString());
        deviceCmd.setType(1);
        deviceCmd.setVolume(volume);
        sendCmd(deviceCmd);
    }


    /**
     * Unlike setMixedVolumeAbs, type is left at whatever DeviceCmd holds by default.
     */
    public void setMixedVolume(int value) {
        Logger2.debug("MadeManager setMixedVolume cmd volume: %s", value);
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(WsCommand.SET_MIXED_VOLUME.toString());
        deviceCmd.setVolume(value);
        sendCmd(deviceCmd);
    }

    public void setMixedVolumeAbs(int value) {
        Logger2.debug("MadeManager setMixedVolumeAbs volume: %s", value);
        final DeviceCmd deviceCmd = new DeviceCmd();
        deviceCmd.setCmd(WsCommand.SET_MIXED_VOLUME.toString());
        deviceCmd.setType(1);
        deviceCmd.setVolume(value);
        sendCmd(deviceCmd);
    }

    /**
     * Before init this does nothing; with no connection it only starts a bind and does not
     * remember the request. The first connection calls it anyway.
     */
    public void startMad() {
        if (!initialized) return;

        if (deviceService == null) {
            Logger2.debug("MadeManager not init!");
            bindService();
            return;
        }
        try {
            deviceService.onMadStart();
        } catch (Exception e) {
            Logger2.error("MadeManager onMadStart error. %s", e.getLocalizedMessage());
        }
    }

    /**
     * Like startMad, a stop requested while disconnected is dropped after a bind is started.
     */
    public void stopMad() {
        if (!initialized) return;

        if (deviceService == null) {
            Logger2.debug("MadeManager not init!");
            bindService();
            return;
        }
        try {
            deviceService.onMadStop();
        } catch (Exception e) {
            Logger2.error("MadeManager onMadStop error. %s", e.getLocalizedMessage());
        }
    }

    private void sendCmd(DeviceCmd cmd) {
        if (!initialized) return;
        if (deviceService == null) {
            Logger2.debug("MadeManager not init!");
            bindService();
            return;
        }
        try {
            // Remote errors are logged and swallowed, so callers never learn whether a command
            // arrived.
            deviceService.send(cmdEncoder.toJson(cmd));
        } catch (Exception e) {
            Logger2.error("MadeManager device cmd error. %s", e.getLocalizedMessage());
        }
    }

    /**
     * Needs both the listener and the connection; it is called from setCmdListener and from every
     * onServiceConnected, so whichever of the two comes last does the registration.
     */
    private void registerCmdListener() {
        if (cmdListener != null && deviceService != null) {
            try {
                deviceService.addCmdListener(cmdListener);
            } catch (Exception e) {
                Logger2.error("MadeManager addMadeCmdListener error: %s", e.getLocalizedMessage());
            }
        }
    }

    private void bindService() {
        // When the song config does not need the device service, nothing binds and no retry timer
        // starts, so deviceService stays null and every command is dropped.
        if (!AppConfig2.songConfig.needMade) return;

        // The target package comes from PkgRegistry entry 3 and the action from PkgRegistry,
        // giving an explicit intent.
        final Pkg pkg = PkgRegistry.getPkg(3);
        Intent intent = new Intent();
        intent.setPackage(pkg.getPkg());
        intent.setAction(PkgRegistry.getAction());

        // BIND_AUTO_CREATE starts the service if it is not running; the result arrives later
        // through serviceConnection, so deviceService is normally still null right after this
        // call.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Logger2.debug("MadeManager bindService");

        // Because the connection arrives asynchronously, this usually arms the retry timer, which
        // onServiceConnected then cancels.
        retryBindIfNeeded();
    }

    private void retryBindIfNeeded() {
        if (deviceService != null) return;
        startRetryTimer();
    }

    private void startRetryTimer() {
        // Disposing the previous timer keeps at most one rebind pending, however often bindService
        // is called.
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            retryDisposable.dispose();
        }
        // One-shot timer: it fires once after 20 seconds, calls onRetryBind on the main thread,
        // and only logs an error.
        retryDisposable = Observable.timer(20L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRetryBind, Logger2::debug);
    }

    /**
     * bindService arms a new timer while still disconnected and the second check replaces it with
     * another, so exactly one timer stays pending; rebinding repeats every 20 seconds until the
     * service connects.
     */
    private void onRetryBind(Long aLong) {
        Logger2.debug("MadeManager retry bind");
        bindService();
        retryBindIfNeeded();
    }

    /**
     * Callbacks for the bind; it is the only place that sets deviceService, and
     * onServiceDisconnected is where it is cleared.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger2.debug("MadeManager onServiceConnected");

            if (retryDisposable != null && !retryDisposable.isDisposed()) {
                retryDisposable.dispose();
            }

            // Wraps the raw binder in the AIDL proxy that every command method uses.
            deviceService = IDeviceService.Stub.asInterface(service);
            // Runs on every connection, including reconnections after onServiceDisconnected.
            registerCmdListener();

            // start at first time
            if (!bound) {
                bound = true;
                startMad();
            }
            // Runs after deviceService is set, so the queued actions see the service as connected.
            runRecorderReadyActions();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.debug("MadeManager onServiceDisconnected");
            // Clearing the proxy makes later commands start a bind instead of calling the lost
            // binder; the retry timer then rebinds every 20 seconds until connected.
            deviceService = null;
            retryBindIfNeeded();
        }
    };

    // ---- recording ----

    /**
     * Actions waiting for the device service (whenRecorderReady); each runs once.
     */
    private final java.util.List<Runnable> recorderReadyActions = new java.util.ArrayList<>();

    /**
     * Runs action once the device service, which also records the microphones, is connected:
     * at once when it already is.
     */
    public void whenRecorderReady(Runnable action) {
        // The lock guards only the list; the actions themselves run outside it, on the caller's
        // thread here or on the main thread from onServiceConnected.
        synchronized (recorderReadyActions) {
            recorderReadyActions.add(action);
        }
        // If the service connects between the add and this check, both paths may drain, but
        // copy-and-clear still hands each action to only one drain.
        if (deviceService != null) {
            runRecorderReadyActions();
        }
    }

    private void runRecorderReadyActions() {
        java.util.List<Runnable> due;
        synchronized (recorderReadyActions) {
            // Copy then clear under the lock, so each queued action runs once and an action added
            // meanwhile waits for the next drain.
            due = new java.util.ArrayList<>(recorderReadyActions);
            recorderReadyActions.clear();
        }
        for (Runnable action : due) {
            action.run();
        }
    }

    /**
     * True while the device service (an external recorder of the microphones) is connected.
     */
    public boolean hasExternalRecorder() {
        // Both must hold: bound records that a first connection happened, deviceService that one
        // exists right now.
        return bound && deviceService != null;
    }

    /**
     * True when the box has no microphone input at all.
     */
    public boolean isRecordUnsupported() {
        // Checks the declared system feature, not an actual recording attempt.
        return !context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * Seconds to wait after start before preloading the song data: longer on a low-memory box,
     * so the start is not slowed down.
     */
    public int getPreloadDelay() {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Example: a low-RAM device gets 60 seconds; any other device, or a null ActivityManager,
        // gets 15.
        return am != null && am.isLowRamDevice() ? 60 : 15;
    }

    /**
     * The wake-up word needs 16 kHz mono recording.
     */
    public static boolean isWakeupSupported() {
        return canRecordAt(16000);
    }

    /**
     * The input records at 48 kHz but not at the scoring rate of 36 kHz.
     */
    public static boolean isHighSampleRate() {
        // Example: an input offering 48000 but not 36000 gives true here and false in
        // isLowSampleRate; one offering both gives false in each.
        return !canRecordAt(36000) && canRecordAt(48000);
    }

    /**
     * The input records at 36 kHz but not at 48 kHz.
     */
    public static boolean isLowSampleRate() {
        return canRecordAt(36000) && !canRecordAt(48000);
    }

    /**
     * getMinBufferSize returns a negative error code for an unsupported rate or format, so a
     * positive size means mono 16-bit PCM recording works at that rate.
     */
    private static boolean canRecordAt(int sampleRate) {
        return android.media.AudioRecord.getMinBufferSize(sampleRate, android.media.AudioFormat.CHANNEL_IN_MONO,
                android.media.AudioFormat.ENCODING_PCM_16BIT) > 0;
    }
}
