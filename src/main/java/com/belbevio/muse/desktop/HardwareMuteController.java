/*
 * Keeps the device's display mode in line with two flags, a mute request and a pause request:
 * either flag set asks for mode 0, neither asks for mode 1. Each flag change goes through
 * applyMuteState, which allows one check per 60 ms and runs it on a single-thread executor, where
 * checkMuteStatus reads the current mode and writes only on a difference. pause and cancel skip
 * the flags and force mode 1 at once, and pause also freezes flag updates until resume reapplies
 * them. The setters, pause, resume and cancel do nothing until start has succeeded, and repeated
 * read failures shut the controller down through stop.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HardwareMuteController implements DisplayController {
    private final SystemCtrlManager audioSystem;
    /**
     * volatile because start and stop run on the caller's thread while stop can also run on the
     * executor thread through countFailure.
     */
    private volatile boolean initialized = false;
    private volatile Executor executor;

    private Disposable muteDisposable;
    /**
     * Wall-clock ms of the latest scheduled check, which may lie ahead of now while a delayed
     * check is pending; it starts at 0, so the first call gets no delay.
     */
    private long lastCheckTime;

    //有硬件静音操作需求
    private boolean muteRequested = false;
    //处于暂停状态
    private boolean pauseRequested = false;
    //暂停后不再响应静音/暂停状态的变化，直到调用resume
    private boolean stopped = false;

    /**
     * Consecutive failed mode reads, reset by any successful read.
     */
    private int retryCount = 0;

    public HardwareMuteController(SystemCtrlManager audioSystem) {
        this.audioSystem = audioSystem;
    }

    public void start() {
        // When the ROM is unsupported or its version code is at most 10000, initialized stays
        // false and every later call returns early.
        if (!RomSupport.isSupported()) return;

        String romVn = DeviceInfo.getRomVersion();
        int romVc = DeviceInfo.getRomVersionCode(romVn);
        Logger2.debug("HardwareMute romVn: %s, romVc: %s", romVn, romVc);

        if (romVc <= 10000) {
            Logger2.debug("HardwareMute rom not support! rom: %s", DeviceInfo.getRomVersion());
            return;
        }

        Logger2.debug("HardwareMute init");
        initialized = true;
        executor = Executors.newSingleThreadExecutor();
        // Pushes the current flags to the device right away; both start false, so this asks for
        // mode 1.
        applyMuteState();
    }

    public void stop() {
        Logger2.debug("HardwareMute stop");
        // Clearing the flag first makes the setters, pause, resume and cancel return early from
        // now on.
        initialized = false;
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
        executor = null;
    }

    //这是直接设置硬件静音操作需求的，不暂停
    public void setMuted(boolean muted) {
        // While paused, changes are dropped rather than stored, so resume reapplies the values
        // held when pause was called.
        if (!initialized || stopped) return;
        // Repeating the current value schedules nothing and leaves the throttle window untouched.
        if (muted == muteRequested) return;
        muteRequested = muted;
        applyMuteState();
    }

    //设置暂停状态
    public void setPauseRequested(boolean pauseRequested) {
        if (!initialized || stopped) return;
        if (pauseRequested == this.pauseRequested) return;
        this.pauseRequested = pauseRequested;
        applyMuteState();
    }

    public void pause() {
        if (!initialized) return;
        // stopped is set before mode 1 is forced, so no flag change can schedule a check that
        // would mute again.
        stopped = true;
        applyMute(1);
    }

    public void resume() {
        if (!initialized) return;
        stopped = false;
        // Derives the mode from the flags as they stood when pause was called.
        applyMuteState();
    }

    /**
     * The fire alarm went on: the hardware mute is lifted and stays lifted until alarmOff, so
     * the alarm can be heard.
     */
    @Override
    public void alarmOn() {
        pause();
    }

    @Override
    public void alarmOff() {
        resume();
    }

    //取消硬件静音
    public void cancel() {
        if (!initialized) return;
        // Forces mode 1 without touching the flags, so the next applyMuteState restores the
        // requested mute.
        if (!muteRequested && !pauseRequested) {
            Logger2.debug("HardwareMute onCancelHardwareMute not mute, not pause");
        } else {
            applyMute(1);
        }
    }

    private void applyMuteState() {
        long now = System.currentTimeMillis();
        // A call within 60 ms of the last one is delayed until that window has passed, so the
        // latest change still reaches the device. A check still pending (its time is ahead) is
        // replaced below, so the new one takes its slot.
        long delay = lastCheckTime > now ? lastCheckTime - now : Math.max(0, 60 - (now - lastCheckTime));
        // Example: last check at 1000 and a call at 1020 give delay 40 and slot 1060; a further
        // call at 1030 sees 1060 ahead, gets delay 30 and takes the same slot.
        lastCheckTime = now + delay;

        if (muteDisposable != null && !muteDisposable.isDisposed()) {
            muteDisposable.dispose();
        }

        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // 0 means mute and 1 means unmute, as in checkMuteStatus; the value is captured now, so
        // the delayed check uses the flags as of scheduling.
        int v = muteRequested || pauseRequested ? 0 : 1;
        muteDisposable = Observable.just("")
                .delay(delay, TimeUnit.MILLISECONDS, Schedulers.from(executor))
                .subscribeOn(Schedulers.from(executor))
                .subscribe(o -> checkMuteStatus(v, o), HardwareMuteController::logCheckError);
    }

    private void checkMuteStatus(int v, String o) {
        // A negative mode counts as a failed read.
        int mode = audioSystem.getDisplayMode();

        //接口访问异常，连续多次失败后停用硬件静音
        if (mode < 0) {
            countFailure();
            return;
        }
        retryCount = 0;

        //取消静音 mode = 1
        //设置静音 mode = 0
        if (v == mode) return;
        audioSystem.setDisplayMode(v);
    }

    private static void logCheckError(Throwable throwable) {
        Logger2.error(throwable, "HardwareMute checkMuteStatus error");
    }

    /**
     * Called with 1 by pause and cancel; runs at once on the executor, outside the 60 ms throttle
     * and without changing lastCheckTime.
     */
    private void applyMute(int v) {
        // A delayed check still pending would undo this forced state, so it is dropped.
        if (muteDisposable != null && !muteDisposable.isDisposed()) {
            muteDisposable.dispose();
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        muteDisposable = Observable.just("")
                .subscribeOn(Schedulers.from(executor))
                .subscribe(o -> onMuteApplied(v, o), HardwareMuteController::logError);
    }

    private void onMuteApplied(int v, String o) {
        audioSystem.setDisplayMode(v);
    }


    private static void logError(Throwable throwable) {
        Logger2.error(throwable, "HardwareMute checkMuteStatus error");
    }

    private void countFailure() {
        retryCount++;
        // The fourth consecutive failure stops the controller, after which the setters do nothing
        // until start runs again.
        if (retryCount > 3) {
            Logger2.debug("HardwareMute 多次调用TS静音接口失败！");
            stop();
        }
    }
}
