package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.huiaichang.sdm.desktoq.R;

/**
 * Shows the AI light: its binding (refreshed while the dialog is open), its state, colour and
 * mode, and a button that binds the light again.
 */
public class AiLightDialog {
    private final Context context;
    private final Runnable bindAction;
    private DialogInterface.OnDismissListener dismissListener;
    private AlertDialog dialog;
    private String binding = "";
    private int state;
    private int color;
    private int mode;

    public AiLightDialog(Context context, Runnable bindAction) {
        this.context = context;
        this.bindAction = bindAction;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        if (dialog != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    /** The binding as text (the bound light's address), shown at once when the dialog is open. */
    public void updateBinding(Object bindingInfo) {
        binding = bindingInfo == null ? "" : String.valueOf(bindingInfo);
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(buildMessage());
        }
    }

    private String buildMessage() {
        return context.getString(R.string.setting_ai_light_info, binding, state, String.format("#%06X", color & 0xFFFFFF), mode);
    }

    public void show(int state, int color, int mode) {
        this.state = state;
        this.color = color;
        this.mode = mode;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.setting_ai_light)
                    .setMessage(buildMessage())
                    .setNeutralButton(R.string.setting_ai_light_rebind, null)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            dialog.setOnDismissListener(dismissListener);
            // Rebinding keeps the dialog open, so the refreshed binding shows in it.
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> bindAction.run()));
        } else {
            dialog.setMessage(buildMessage());
        }
        dialog.show();
    }
}
