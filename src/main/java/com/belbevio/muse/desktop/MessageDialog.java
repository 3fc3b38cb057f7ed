package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A titled message with an OK button, for long texts such as a disclaimer or a notice; the text
 * scrolls when it does not fit.
 */
public class MessageDialog {
    private final AlertDialog dialog;

    public MessageDialog(Context context, int titleRes, String message) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
