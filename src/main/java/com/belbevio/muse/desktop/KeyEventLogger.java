package com.belbevio.muse.desktop;

import android.content.Context;
import android.view.KeyEvent;

/**
 * Logs the remote-control keys a dialog receives, by key name, with the screen they came to.
 */
public final class KeyEventLogger {

    private KeyEventLogger() {
    }

    public static void log(Context context, int keyCode) {
        String screen = context != null ? context.getClass().getSimpleName() : "";
        Logger2.info("key %s (%d) on %s", KeyEvent.keyCodeToString(keyCode), keyCode, screen);
    }
}
