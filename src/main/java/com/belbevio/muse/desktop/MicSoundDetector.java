/*
 * Decides from a stream of detectSound calls whether the microphone is picking up sound or
 * silence, and reports each change to a SoundListener. A run of calls with gaps of at most 600 ms
 * that lasts over 1200 ms counts as sound. A 1200 ms timer started by start reports silence once
 * no call has come for over 1200 ms. enable must come before start, and stop and disable cancel
 * the timer. The silent flag makes each report fire once per change.
 */
package com.belbevio.muse.desktop;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * MicSoundDetector,根据麦克信号检测声音
 */
public class MicSoundDetector {

    public interface SoundListener {

        void onStart();

        void onStop();

        void onSound();

        void onSilent();

    }

    private Disposable timerDisposable;

    /**
     * silenceStart marks the first call of the current run and lastSoundTime the latest one; both
     * go back to 0 after a reset or a report.
     */
    private long silenceStart;
    private long lastSoundTime;

    private SoundListener soundListener;

    private boolean enabled = false;

    private boolean detecting = false;

    /**
     * Starts true, but start resets it to false, so after start the detector assumes sound and its
     * first report can only be silence.
     */
    private boolean silent = true;

    /**
     * What the main page does about the singer's microphone: a hint to sing into the microphone
     * while it stays silent, and the original vocal as a guide until the singer is heard.
     */
    public interface Listener {

        void onShowMicHint();

        void onHideMicHint();

        void onSwitchAccompaniment();

        void onSwitchOriginal();
    }

    /**
     * Turns the sound and silence reports into the main page's actions: silence shows the hint
     * and switches to the original vocal, sound hides the hint and switches to the accompaniment,
     * and a stop hides the hint.
     */
    public void setListener(Listener listener) {
        setSoundListener(listener == null ? null : new SoundListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                listener.onHideMicHint();
            }

            @Override
            public void onSound() {
                listener.onHideMicHint();
                listener.onSwitchAccompaniment();
            }

            @Override
            public void onSilent() {
                listener.onShowMicHint();
                listener.onSwitchOriginal();
            }
        });
    }

    public void setSoundListener(SoundListener listener) {
        soundListener = listener;
    }

    public void enable() {
        Logger2.info("MicSoundDetect enable");

        enabled = true;
    }

    public void disable() {
        Logger2.info("MicSoundDetect disable");

        stop();
        enabled = false;
    }

    public void start() {

        if(!enabled){
            return;
        }

        Logger2.info("MicSoundDetect start");

        resetState();

        detecting = true;
        startTimer();

        if(soundListener!=null){
            soundListener.onStart();
        }
    }

    /**
     * Resets and cancels even when disabled, but notifies onStop only when enabled; disable calls
     * this before clearing enabled so that its onStop still fires.
     */
    public void stop() {
        resetState();

        detecting = false;
        cancelTimer();

        if(!enabled){
            return;
        }

        Logger2.info("MicSoundDetect stop");

        if(soundListener!=null){
            soundListener.onStop();
        }
    }

    public void detectSound() {
        if(!enabled){
            return;
        }
        if(!detecting){
            return;
        }
        final long now = System.currentTimeMillis();

        // Trace with calls every 100 ms from T: the first only sets silenceStart to T; the second
        // sees lastSoundTime still 0, so the gap exceeds 600 and the run restarts at T+100; at
        // T+1400 the span is 1300 > 1200, and sound is reported if the detector is silent. Any gap
        // over 600 ms restarts the run.
        if (silenceStart == 0) {
            silenceStart = now;
        } else {
            if (now - lastSoundTime > 600) {
                silenceStart = now;
            }

            lastSoundTime = now;
        }

        //每次运行时检测状态
        if (silent) {
            if (lastSoundTime - silenceStart > 1200) {
                onSoundDetected();
            }
        }

    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 检测静音时长是否超过设定值
     */
    private void checkSilence() {
        final long now = System.currentTimeMillis();

        if (!silent) {
            // Until the second detectSound call after a reset, lastSoundTime is 0, so a tick in
            // that window counts as silence.
            if (now - lastSoundTime > 1200) {
                onSilentDetected();
            }
        }
    }

    private void onSoundDetected() {
        Logger2.info("MicSoundDetect onSound");

        silent = false;

        silenceStart = 0;
        lastSoundTime = 0;

        if (soundListener != null) {
            soundListener.onSound();
        }
    }

    private void onSilentDetected() {
        Logger2.info("MicSoundDetect onSilent");

        silent = true;

        silenceStart = 0;
        lastSoundTime = 0;

        if (soundListener != null) {
            soundListener.onSilent();
        }
    }

    private void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    private void startTimer() {
        cancelTimer();

        // First tick comes 1200 ms after start and then every 1200 ms, delivered on the Android
        // main thread, so checkSilence runs there.
        timerDisposable = Observable.interval(1200L, 1200L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onTick, MicSoundDetector::logError);
    }

    private void onTick(Long tick) {
        checkSilence();
    }

    private static void logError(Throwable e) {
        Logger2.error(e.getLocalizedMessage());
    }

    private void resetState(){
        silent = false;

        silenceStart = 0;
        lastSoundTime = 0;
    }

    /**
     * True only when both values exceed their bounds: db -40 with level 90 gives true, while db
     * -50 gives false.
     */
    public static boolean isLoudEnough(int db, int level) {
        return db > -45 && level > 80;
    }
}
