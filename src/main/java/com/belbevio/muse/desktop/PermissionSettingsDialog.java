package com.belbevio.muse.desktop;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.huiaichang.sdm.desktoq.R;

/**
 * Shown by PermissionRequester when a required permission was denied for good ("don't ask
 * again"): confirm opens the app's system settings, cancel closes the app. It cannot be dismissed
 * with back or a touch outside, so one of the two is chosen.
 */
public class PermissionSettingsDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private final ConfirmDialog dialog;
    private Listener listener;

    public PermissionSettingsDialog(FragmentActivity activity) {
        dialog = new ConfirmDialog.ConfirmDialogBuilder(activity)
                .setMessage(R.string.permission_not_granted)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onConfirm(Dialog d) {
                        d.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onCancel(Dialog d) {
                        d.dismiss();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .build();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
