package com.belbevio.muse.desktop;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the system soft keyboard for an input field.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Focuses view and opens the soft keyboard on it. */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager manager = getManager(context);
        if (manager == null || view == null) {
            return;
        }
        view.requestFocus();
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Closes the soft keyboard that is open on view's window. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = getManager(context);
        if (manager == null || view == null) {
            return;
        }
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Same as hideKeyboard. */
    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    private static InputMethodManager getManager(Context context) {
        return context != null ? (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
    }
}
