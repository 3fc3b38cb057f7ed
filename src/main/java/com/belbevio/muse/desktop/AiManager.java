package com.belbevio.muse.desktop;

import android.app.Activity;
import android.app.AlertDialog;

import com.huiaichang.sdm.desktoq.R;

/**
 * Lets the user choose the voice assistant's type in the audio settings: a single-choice dialog
 * of the types (their index is the type value) with the current one checked. The chosen type is
 * handed to the listener when it differs from the current one; changeAiType then closes the
 * chooser so the app can restart with the new type.
 */
public class AiManager {
    /** Receives the newly chosen type. */
    public interface OnAiTypeSelectedListener {
        void onAiTypeSelected(int newAiType);
    }

    private final Activity activity;
    private AlertDialog dialog;

    public AiManager(Activity activity) {
        this.activity = activity;
    }

    public void selectAiType(int currentType, OnAiTypeSelectedListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String[] types = activity.getResources().getStringArray(R.array.setting_ai_types);
        int checked = currentType >= 0 && currentType < types.length ? currentType : -1;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.setting_ai_type)
                .setSingleChoiceItems(types, checked, (d, which) -> {
                    d.dismiss();
                    if (which != currentType && listener != null) {
                        listener.onAiTypeSelected(which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    /** Closes the chooser once the new type has been saved. */
    public void changeAiType() {
        Logger2.info("AiManager changeAiType");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
