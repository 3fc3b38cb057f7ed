/*
 * Each setData call first dismisses any dialog from this object that is still showing, then builds
 * a fresh one, so at most one is on screen at a time; the OK button only closes it.
 */
package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

import com.huiaichang.sdm.desktoq.R;

/**
 * Shows the system version of the box; setData fills the text and opens the dialog.
 */
public class PickerDialog {
    private final Context context;
    /**
     * Null until the first setData call, then replaced on every call.
     */
    private AlertDialog dialog;

    public PickerDialog(Context context) {
        this.context = context;
    }

    public void setData(String systemVersion) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A null version is shown as an empty message.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.setting_system_version)
                .setMessage(systemVersion == null ? "" : systemVersion)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
    }
}
