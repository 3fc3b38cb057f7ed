/*
 * Turns incoming key codes into calls on a KeyCallback. It picks one of six key tables from
 * configuration flags, read once in the constructor, and adds volume up, volume down and mute on
 * top when enabled. handleKey first feeds every key to a six-key sequence detector. It then drops
 * a repeat of the last key while that key's timeout is still pending, dispatches through the
 * table, and restarts the timeout. The timeout, the last key code and the sequence step are state
 * shared across calls. Static helpers inject key presses through Instrumentation on background
 * threads, either at once or after a delay.
 */
package com.belbevio.muse.desktop;

import android.app.Instrumentation;
import android.view.KeyEvent;

import java.util.concurrent.TimeUnit;
import dagger.Lazy;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class KeyCtrlManager {
    
    /**
     * Receives every dispatched action; may be null, in which case keys are still tracked and
     * timed but never dispatched.
     */
    private KeyCallback callback;
    
    public void setCallback(KeyCallback callback) {
        this.callback = callback;
    }
    
    /**
     * Current timeout subscription; replaced on every scheduleTimeout so only the latest key's
     * delay decides when timerActive clears.
     */
    private Disposable timer;
    /**
     * Starts at -1 so the first key can never count as a repeat.
     */
    private int lastKeyCode = -1;
    /**
     * True from scheduling a timeout until it fires or errors; while true, a key equal to
     * lastKeyCode is ignored.
     */
    private boolean timerActive = false;
    /**
     * Set by KeyCtrlManagerInjector to a lazily resolved PlayerManager.
     */
    Lazy<PlayerManager> eventSource;
    
    /**
     * Selects the key table in handleKey; the constructor always sets a value from 1 to 6.
     */
    private int deviceType = 0;
    /**
     * Epoch milliseconds of the previous key; 0 means no key seen yet, which keeps the first key
     * from resetting the sequence.
     */
    private long lastKeyTime = 0;
    /**
     * Number of sequence keys matched so far, from 0 to 5.
     */
    private int multiKeyStep = 0;
    /**
     * Whether volume up, down and mute are dispatched in addition to the table chosen by
     * deviceType.
     */
    private boolean localKeysEnabled = false;
    
    public boolean isTimerActive() {
        return timerActive;
    }
    
    /**
     * Flags are tested in order and the first true one wins, so a device reporting both feature C
     * and feature F gets type 1; type 2 is the fallback when none is set.
     */
    public KeyCtrlManager() {
        if (AppConfig2.isFeatureC() || AppConfig2.isFeatureD()) {
            deviceType = 1;
        } else if (AppConfig2.isFeatureF()) {
            deviceType = 3;
        } else if (AppConfig2.isFeatureI()) {
            deviceType = 4;
        } else if (AppConfig2.isLegacyDevice()) {
            deviceType = 5;
        } else if (AppConfig2.isFeatureJ()) {
            deviceType = 6;
        } else {
            deviceType = 2;
        }
        
        // Type 3 is only chosen when feature F is set, so type-3 devices never get the volume
        // mapping; feature H turns it off for any type.
        localKeysEnabled = !AppConfig2.isFeatureH() && !AppConfig2.isFeatureF();
    }

    /**
     * Returns true only when the table or volume mapping accepts the key; returns false for
     * suppressed repeats, when no callback is set, or when nothing matches.
     */
    public boolean handleKey(int keyCode) {
        // Runs before the repeat filter, so even suppressed repeats advance or reset the key
        // sequence.
        advanceMultiKey(keyCode);

        // Example: on an rk312x model, a code-19 press starts a 300 ms timeout; a second code-19
        // press 150 ms later returns false here without restarting the timer, while a different
        // key passes and restarts it with its own delay.
        if (isSameKeyPending(keyCode)) {
            return false;
        }

        lastKeyCode = keyCode;

        // The timeout is still started without a callback, so repeats are suppressed the same way
        // either way.
        if (callback == null) {
            scheduleTimeout(getKeyDelay(keyCode));
            return false;
        }

        boolean handled = false;

        // No default branch is needed because deviceType is always 1 to 6.
        switch (deviceType) {
            case 1:
                handled = handleSystemKeys(keyCode);
                break;
            case 2:
                handled = handleMediaKeys(keyCode);
                break;
            case 3:
                handled = handleNavKeys(keyCode);
                break;
            case 4:
                handled = handleVendorKeys(keyCode);
                break;
            case 5:
                handled = handleMenuKeys(keyCode);
                break;
            case 6:
                handled = handleRemoteKeys(keyCode);
                break;
        }

        // Runs after the device table and forces handled to true, so volume keys count as handled
        // even when the table did not list them.
        if (localKeysEnabled) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    callback.onVolumeUp();
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    callback.onVolumeDown();
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                    callback.onMute();
                    handled = true;
                    break;
            }
        }

        // Restarted for every accepted key, whether or not it was handled.
        scheduleTimeout(getKeyDelay(keyCode));
        return handled;
    }

    // Tracks the sequence UP, DOWN, MENU, LEFT, RIGHT, MENU; a gap of more than one second restarts it.
    public void advanceMultiKey(int keyCode) {
        long now = System.currentTimeMillis();
        // The gap test runs before the switch, so after a pause of over a second the current key
        // is judged as a possible first key; for example, UP arriving 1.5 s after MENU starts a
        // new sequence.
        if (lastKeyTime != 0 && (now - lastKeyTime) > 1000) {
            multiKeyStep = 0;
        }
        lastKeyTime = now;
        
        switch (multiKeyStep) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    multiKeyStep = 1;
                }
                break;
                
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    Logger2.debug("onMultiKeyEvent step 1");
                    multiKeyStep = 2;
                } else {
                    // A wrong key returns to step 0 without being re-tested as UP, so UP, UP, DOWN
                    // does not match.
                    multiKeyStep = 0;
                }
                break;
                
            case 2:
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    Logger2.debug("onMultiKeyEvent step 2");
                    multiKeyStep = 3;
                } else {
                    multiKeyStep = 0;
                }
                break;
                
            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    Logger2.debug("onMultiKeyEvent step 3");
                    multiKeyStep = 4;
                } else {
                    multiKeyStep = 0;
                }
                break;
                
            case 4:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    Logger2.debug("onMultiKeyEvent step 4");
                    multiKeyStep = 5;
                } else {
                    multiKeyStep = 0;
                }
                break;
                
            case 5:
                // Any key at the last step resets to 0; only MENU with a callback set fires the
                // toggle.
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    if (callback != null) {
                        Logger2.debug("onMultiKeyEvent step 5 trigger to disable double screen");
                        callback.onDoubleScreenToggle();
                    }
                }
                multiKeyStep = 0;
                break;
        }
    }

    /**
     * Emits once and, on a newly created thread, injects a down/up press of keyCode; the emitted 0
     * is ignored, and the key is also sent if the stream reports an error.
     */
    public static void sendKeyAsync(final int keyCode) {
        Observable.just(0)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    public void onSubscribe(Disposable d) {
                    }
                    
                    public void onNext(Integer value) {
                        sendKey(value);
                    }
                    
                    public void sendKey(Integer value) {
                        sendKeyEvent(keyCode);
                    }
                    
                    public void onError(Throwable e) {
                        sendKeyEvent(keyCode);
                    }
                    
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same as sendKeyAsync but after a delay of at least 100 ms: 30 becomes 100, while 250 stays
     * 250.
     */
    public static void sendKeyDelayed(final int keyCode, final int delay) {
        int finalDelay = delay;
        if (finalDelay < 100) {
            finalDelay = 100;
        }
        
        Observable.timer(finalDelay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    public void onSubscribe(Disposable d) {
                    }
                    
                    public void onNext(Long value) {
                        onTimerFired(value);
                    }
                    
                    public void onTimerFired(Long value) {
                        sendKeyEvent(keyCode);
                    }
                    
                    public void onError(Throwable e) {
                        sendKeyEvent(keyCode);
                    }
                    
                    public void onComplete() {
                    }
                });
    }

    /**
     * Creates a new Instrumentation per call; any exception is logged and not rethrown to the
     * background thread.
     */
    private static void sendKeyEvent(int keyCode) {
        try {
            Instrumentation instrumentation = new Instrumentation();
            instrumentation.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            Logger2.error(e, "KeyCtrlManager sendKeyEvent error");
        }
    }

    /**
     * Each table returns true after invoking a callback and false for codes it does not list;
     * callback is non-null here because handleKey checks it first.
     */
    private boolean handleSystemKeys(int keyCode) {
        boolean handled = true;
        switch (keyCode) {
            case 29:
                callback.onKeyA();
                break;
            case 82:
                callback.onHome();
                break;
            case 138:
                callback.onKeyF8();
                break;
            case 142:
                callback.onMenu();
                break;
            case 32:
                callback.onKeyD();
                break;
            case 33:
                callback.onOk();
                break;
            case 131:
                callback.onBack();
                break;
            case 132:
                callback.onRewind();
                break;
            case 134:
                callback.onPrevious();
                break;
            case 135:
                callback.onNext();
                break;
            case 136:
                callback.onStop();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private boolean handleMediaKeys(int keyCode) {
        boolean handled = true;
        switch (keyCode) {
            case 33:
                callback.onOk();
                break;
            case 82:
                callback.onMenu();
                break;
            case 89:
                callback.onPrevious();
                break;
            case 131:
                callback.onHome();
                break;
            case 132:
                callback.onBack();
                break;
            case 133:
                callback.onRewind();
                break;
            case 134:
                callback.onStop();
                break;
            case 135:
                callback.onPlay();
                break;
            case 136:
                callback.onFastForward();
                break;
            case 137:
                callback.onSelect();
                break;
            case 138:
                callback.onOptions();
                break;
            case 139:
                callback.onRepeat();
                break;
            case 154:
                callback.onSearch();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private boolean handleNavKeys(int keyCode) {
        boolean handled = true;
        switch (keyCode) {
            case 85:
                callback.onRewind();
                break;
            case 87:
                callback.onBack();
                break;
            case 318:
                callback.onStop();
                break;
            case 334:
                callback.onPrevious();
                break;
            case 336:
                callback.onHome();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private boolean handleMenuKeys(int keyCode) {
        boolean handled = true;
        switch (keyCode) {
            case 74:
            case 207:
                callback.onHome();
                break;
            case 82:
                callback.onMenu();
                break;
            // Codes 93 and 142 map to back only on the listed player models; on other models they
            // are unhandled.
            case 93:
                if (PlayerManager.isSdmA40M34Model() || PlayerManager.isSdmBsl3568()) {
                    callback.onBack();
                } else {
                    handled = false;
                }
                break;
            case 142:
                if (PlayerManager.isSdmH700Model()) {
                    callback.onBack();
                } else {
                    handled = false;
                }
                break;
            // Invokes onStop but still reports the key as unhandled.
            case 158:
                handled = false;
                callback.onStop();
                break;
            case 181:
                callback.onFastForward();
                break;
            case 182:
                callback.onPlay();
                break;
            case 216:
                callback.onLock();
                break;
            case 217:
                callback.onPrevious();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private boolean handleVendorKeys(int keyCode) {
        boolean handled = true;
        switch (keyCode) {
            case 87:
                callback.onBack();
                break;
            case 85:
                callback.onRewind();
                break;
            case 222:
                callback.onHome();
                break;
            case 10061:
                callback.onPrevious();
                break;
            case 10060:
                callback.onChannelUp();
                break;
            case 10062:
                callback.onStop();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private boolean handleRemoteKeys(int keyCode) {
        boolean handled = true;
        switch (keyCode) {
            case 82:
                callback.onMenu();
                break;
            case 89:
                callback.onPrevious();
                break;
            case 131:
                callback.onHome();
                break;
            case 132:
                callback.onBack();
                break;
            case 133:
                callback.onRewind();
                break;
            case 134:
                callback.onStop();
                break;
            case 135:
                callback.onPlay();
                break;
            case 136:
                callback.onFastForward();
                break;
            case 137:
                callback.onSelect();
                break;
            case 138:
                callback.onOptions();
                break;
            case 139:
                callback.onRepeat();
                break;
            case 154:
                callback.onSearch();
                break;
            case 84:
            case 33:
                callback.onOk();
                break;
            case 260:
                callback.onSubtitle();
                break;
            case 261:
                callback.onAudio();
                break;
            // Code 174 is reported handled without any callback.
            case 174:
                break;
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * True only when keyCode equals the last accepted key and its timeout has not yet cleared.
     */
    private boolean isSameKeyPending(int keyCode) {
        return lastKeyCode == keyCode && timerActive;
    }

    // Keeps the last key marked as pending for delayMs so that repeats of it are ignored.
    private void scheduleTimeout(int delayMs) {
        // Disposing the old timer first keeps it from clearing timerActive early while the new
        // key's timeout is running.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        
        // A negative delay clears the pending state at once; getKeyDelay never returns one, so
        // handleKey always starts a timer.
        if (delayMs < 0) {
            timerActive = false;
            return;
        }
        
        timerActive = true;
        // Completion is delivered on the Android main thread, where timerActive is cleared.
        timer = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerFired, this::onTimerError);
    }

    private void onTimerFired(Long value) {
        timerActive = false;
    }

    /**
     * An error also clears the flag, so the last key is not left blocked.
     */
    private void onTimerError(Throwable e) {
        timerActive = false;
        Logger2.logThrowable(e);
    }

    /**
     * Only the rk312x model gets per-key delays; every other model uses 100 ms.
     */
    private int getKeyDelay(int keyCode) {
        if ("rk312x".equals(android.os.Build.MODEL)) {
            return getDeviceKeyDelay(keyCode);
        }
        return 100;
    }

    /**
     * Codes 19 and 20 get 300 ms; all other codes get 200 ms.
     */
    private int getDeviceKeyDelay(int keyCode) {
        switch (keyCode) {
            case 19:
            case 20:
                return 300;
            default:
                return 200;
        }
    }
}
