package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

import com.huiaichang.sdm.desktoq.R;

/**
 * Lets the user pick the screen rotation. The choices are the system's rotation names; the
 * stored rotation given at construction (0 landscape, 1 portrait, 2 reversed portrait, 3
 * seascape) is checked until the system's current rotation is known. The dialog opens on
 * setOnSelected and stays open until the caller dismisses it.
 */
public class RotationDialog {
    public static final String[] ROTATIONS = {"landscape", "portrait", "upsidedown", "seascape"};

    /** Receives the picked rotation name. */
    public interface OnRotationSelectedListener {
        void onRotationSelected(String rotation);
    }

    private final Context context;
    private final int currentRotation;
    private AlertDialog dialog;

    public RotationDialog(Context context, int currentRotation) {
        this.context = context;
        this.currentRotation = currentRotation;
    }

    /**
     * @param current the system's current rotation name; an unknown name checks the stored one
     */
    public void setOnSelected(String current, OnRotationSelectedListener listener) {
        int checked = currentRotation >= 0 && currentRotation < ROTATIONS.length ? currentRotation : -1;
        for (int i = 0; i < ROTATIONS.length; i++) {
            if (ROTATIONS[i].equals(current)) {
                checked = i;
            }
        }
        String[] labels = context.getResources().getStringArray(R.array.setting_display_rotations);
        String[] shown = labels.length >= ROTATIONS.length ? labels : ROTATIONS;
        final int selected = checked;
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.setting_display_rotation)
                .setSingleChoiceItems(shown, checked, (d, which) -> {
                    if (which != selected && listener != null) {
                        listener.onRotationSelected(ROTATIONS[which]);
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
