package com.belbevio.muse.desktop;

import android.content.Context;

/**
 * Sets up the static helpers every set-up process uses, before any service starts: the
 * application context holder and the network-state monitor.
 */
public final class ToolsInit {

    private ToolsInit() {
    }

    public static void init(Context context) {
        ContextHelper.init(context);
        // Starts watching connectivity with the application context, so listeners that register
        // later get the changes of the whole process.
        ContextInitializer.init(context);
    }
}
