package com.belbevio.muse.desktop;

import android.content.Context;

/**
 * Holds the application context for static helpers that are called without one (SystemHelper,
 * AppLifecycle). ToolsInit sets it at start in every process that is set up.
 */
public final class ContextHelper {
    private static Context appContext;

    private ContextHelper() {
    }

    /**
     * Keeps the application context of the given context, never an activity, so nothing is
     * leaked. A later call replaces it.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /**
     * The context given to init, or null before it has run.
     */
    public static Context getContext() {
        return appContext;
    }
}
