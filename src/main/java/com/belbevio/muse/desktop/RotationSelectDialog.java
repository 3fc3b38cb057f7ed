package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

import com.huiaichang.sdm.desktoq.R;

/**
 * Lets the user pick the pair of rotations the quick-rotation key switches between. The dialog
 * opens on setOnSelected with the current pair checked; a pick closes it.
 */
public class RotationSelectDialog {
    /** Receives the picked pair. */
    public interface OnTypeSelectedListener {
        void onTypeSelected(QuickRotationType type);
    }

    private final Context context;

    public RotationSelectDialog(Context context) {
        this.context = context;
    }

    public void setOnSelected(QuickRotationType current, OnTypeSelectedListener listener) {
        QuickRotationType[] types = QuickRotationType.values();
        String[] labels = new String[types.length];
        int checked = -1;
        for (int i = 0; i < types.length; i++) {
            // ROTATION_0_90 is shown as "0° / 90°".
            String[] parts = types[i].name().split("_");
            labels[i] = parts[1] + "° / " + parts[2] + "°";
            if (types[i] == current) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.setting_quick_rotation)
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onTypeSelected(types[which]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
