package com.belbevio.muse.desktop;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Ends the app's process, optionally relaunching MainActivity, and restarts the app when its main
 * thread hangs (ANR). Crashes are App.uncaughtException's: it relaunches by itself.
 *
 * Work that must happen before the process goes (closing a device connection, for example) is
 * handed to post and runs on every restart and exit.
 */
public final class AppRestarter {

    /** How often the watchdog checks the main thread. */
    private static final long ANR_CHECK_INTERVAL_MS = 5_000L;
    /** How long the main thread may stay busy before the app counts as not responding. */
    private static final long ANR_TIMEOUT_MS = 30_000L;
    /** Delay before the relaunch alarm fires, so the old process is gone by then. */
    private static final long RELAUNCH_DELAY_MS = 1_000L;

    private static final List<Runnable> killHooks = new CopyOnWriteArrayList<>();
    private static Thread anrWatchdog;

    private AppRestarter() {
    }

    /**
     * Adds work to run right before the process ends through restart. Hooks run in the order they
     * were added, each once per restart.
     */
    public static void post(Runnable hook) {
        if (hook != null) {
            killHooks.add(hook);
        }
    }

    /**
     * Starts the ANR watchdog of this process: a daemon thread posts a tick to the main thread
     * every few seconds, and when a tick has waited longer than ANR_TIMEOUT_MS the app is
     * restarted. Only the first call starts it.
     */
    public static synchronized void register(Context context) {
        if (anrWatchdog != null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        anrWatchdog = new Thread(() -> watchMainThread(appContext, mainHandler), "AppRestarter-anr");
        anrWatchdog.setDaemon(true);
        anrWatchdog.start();
    }

    private static void watchMainThread(Context context, Handler mainHandler) {
        while (true) {
            final AtomicLong answeredAt = new AtomicLong(0L);
            final long postedAt = SystemClock.uptimeMillis();
            mainHandler.post(() -> answeredAt.set(SystemClock.uptimeMillis()));
            try {
                // Waits for the tick in short steps, up to the timeout.
                while (answeredAt.get() == 0L && SystemClock.uptimeMillis() - postedAt < ANR_TIMEOUT_MS) {
                    Thread.sleep(ANR_CHECK_INTERVAL_MS);
                }
            } catch (InterruptedException e) {
                return;
            }
            if (answeredAt.get() == 0L) {
                Logger2.error("AppRestarter main thread blocked for %s ms, restart", ANR_TIMEOUT_MS);
                mainHandler.post(() -> Logger2.info("AppRestarter main thread answered after ANR"));
                restart(context, true);
                return;
            }
            try {
                Thread.sleep(ANR_CHECK_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Runs the hooks, then ends the process. With relaunch, an alarm starts MainActivity in a new,
     * cleared task a second later; without it the app simply exits.
     */
    public static void restart(Context context, boolean relaunch) {
        Logger2.info("AppRestarter restart, relaunch: %s", relaunch);
        for (Runnable hook : killHooks) {
            try {
                hook.run();
            } catch (Exception e) {
                Logger2.error(e, "AppRestarter kill hook failed");
            }
        }
        if (relaunch) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + RELAUNCH_DELAY_MS, pendingIntent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
