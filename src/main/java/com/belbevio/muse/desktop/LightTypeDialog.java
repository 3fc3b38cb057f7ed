package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

import com.huiaichang.sdm.desktoq.R;

/**
 * Lets the user pick the atmosphere light type: off (0) or one of the presets 4, 6 and 8. The
 * dialog stays open until the caller dismisses it.
 */
public class LightTypeDialog {
    /** The types offered, in the order of the R.array.atmosphere_light_types labels. */
    private static final int[] TYPES = {0, 4, 6, 8};

    /** Receives the picked type. */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }

    private final Context context;
    private AlertDialog dialog;

    public LightTypeDialog(Context context) {
        this.context = context;
    }

    public void show(int currentType, OnTypeSelectedListener listener) {
        String[] labels = context.getResources().getStringArray(R.array.atmosphere_light_types);
        int checked = -1;
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == currentType) {
                checked = i;
            }
        }
        int count = Math.min(labels.length, TYPES.length);
        String[] shown = new String[count];
        System.arraycopy(labels, 0, shown, 0, count);
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.atmosphere_light_title)
                .setSingleChoiceItems(shown, checked, (d, which) -> {
                    if (listener != null) {
                        listener.onTypeSelected(TYPES[which]);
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
