package com.belbevio.muse.desktop;

import android.content.Context;

/**
 * Shows short messages. Pages call the static forms with their own context (they go through
 * ToastUtils); view models hold an instance (the main screen controller, LoadingView2) and pass
 * only the message resource and its format arguments.
 */
public interface Toaster {

    /** The resource text, formatted with args when there are any. */
    void show(int resId, Object... args);

    static void show(Context context, int resId) {
        ToastUtils.show(context, resId);
    }

    static void show(Context context, String message) {
        ToastUtils.show(context, message);
    }
}
