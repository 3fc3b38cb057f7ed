package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's own check for an attached debugger. scheduleCheck runs it now and then every
 * minute (ContextSubscriber calls start on each tick). A finding is logged as a warning; the
 * check only detects and reports.
 */
public final class AntiDebug {

    public static final AntiDebug INSTANCE = new AntiDebug();

    private static final long CHECK_PERIOD_SECONDS = 60;

    private boolean scheduled;
    private boolean lastDetected;

    private AntiDebug() {
    }

    /** Starts the periodic check once per process. */
    public synchronized void scheduleCheck(Context context) {
        if (scheduled) {
            return;
        }
        scheduled = true;
        Observable.interval(0, CHECK_PERIOD_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .subscribe(new ContextSubscriber(context));
    }

    /** One check of the given instance against the app of this context. */
    public static void start(AntiDebug antiDebug, Context context) {
        antiDebug.check(context);
    }

    private void check(Context context) {
        boolean debuggable = false;
        if (context != null) {
            ApplicationInfo info = context.getApplicationInfo();
            debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        boolean attached = Debug.isDebuggerConnected() || Debug.waitingForDebugger();
        boolean detected = attached;
        synchronized (this) {
            if (detected == lastDetected) {
                return;
            }
            lastDetected = detected;
        }
        if (detected) {
            Logger2.w("AntiDebug: debugger attached (debuggable build: %s)", debuggable);
        } else {
            Logger2.i("AntiDebug: debugger detached");
        }
    }
}
