package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.Pack;

/**
 * Offers an upgrade pack to the user: the new version and what it brings, with a confirm and a
 * cancel button. The listener hears the choice; the dialog stays until dismiss.
 */
public class UpgradeConfirmDialog {
    private final Context context;
    private UpgradeConfirmListener listener;
    private AlertDialog dialog;

    public UpgradeConfirmDialog(Context context) {
        this.context = context;
    }

    public void setListener(UpgradeConfirmListener listener) {
        this.listener = listener;
    }

    public void show(Pack pack) {
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(pack.getVnShow())) {
            message.append("V").append(pack.getVnShow());
        }
        if (!TextUtils.isEmpty(pack.getDesc())) {
            if (message.length() > 0) {
                message.append("\n\n");
            }
            message.append(pack.getDesc());
        }
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
