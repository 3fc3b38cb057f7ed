package com.belbevio.muse.desktop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts with the application context. Only one toast is kept: a new one cancels the one
 * still on screen, so quick repeats do not queue up. Calls from a background thread are posted to
 * the main thread. An empty message shows nothing.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * Shown like any other toast, but long, and also written to the log.
     */
    public static void showError(Context context, int resId) {
        showError(context, context.getString(resId));
    }

    public static void showError(Context context, String message) {
        Logger2.w("toast error: %s", message);
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(app, message, duration);
        } else {
            MAIN.post(() -> showNow(app, message, duration));
        }
    }

    private static void showNow(Context context, String message, int duration) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context, message, duration);
        current.show();
    }
}
