package com.belbevio.muse.desktop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app between foreground and background in the main process: the first activity
 * started brings the app to the foreground, the last one stopped sends it to the background.
 * Each change is logged and kept as an operation record ("app_foreground", "app_background").
 */
public final class AppLifecycle implements Application.ActivityLifecycleCallbacks {

    public static final AppLifecycle INSTANCE = new AppLifecycle();

    private int startedActivities;
    private boolean started;

    private AppLifecycle() {
    }

    /**
     * Registers with the application that ToolsInit recorded. A second call does nothing, so the
     * changes are never counted twice.
     */
    public void start() {
        if (started) {
            return;
        }
        Context context = ContextHelper.getContext();
        if (!(context instanceof Application)) {
            Logger2.error("AppLifecycle start: no application context");
            return;
        }
        ((Application) context).registerActivityLifecycleCallbacks(this);
        started = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            Logger2.info("AppLifecycle foreground: %s", activity.getClass().getSimpleName());
            OperationTracker.getInstance().track("auto", "app_foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // An activity stopped before start() was called is not counted below zero.
        if (startedActivities == 0) {
            return;
        }
        startedActivities--;
        if (startedActivities == 0) {
            Logger2.info("AppLifecycle background: %s", activity.getClass().getSimpleName());
            OperationTracker.getInstance().track("auto", "app_background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
