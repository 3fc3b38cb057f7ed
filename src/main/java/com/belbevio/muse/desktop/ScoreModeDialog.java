package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

import com.huiaichang.sdm.desktoq.R;

/**
 * Lets the user pick the score mode: 0 normal score, 1 professional score, 2 no score. The
 * dialog opens on setSelected and stays open until the caller dismisses it, so the caller can
 * close it once the new mode is applied.
 */
public class ScoreModeDialog {
    /** Receives the picked mode. */
    public interface OnModeSelectedListener {
        void onModeSelected(int mode);
    }

    private final Context context;
    private AlertDialog dialog;

    public ScoreModeDialog(Context context) {
        this.context = context;
    }

    public void setSelected(int currentMode, OnModeSelectedListener listener) {
        String[] modes = context.getResources().getStringArray(R.array.setting_score_modes);
        int checked = currentMode >= 0 && currentMode < modes.length ? currentMode : -1;
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.setting_score_mode)
                .setSingleChoiceItems(modes, checked, (d, which) -> {
                    if (listener != null) {
                        listener.onModeSelected(which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
