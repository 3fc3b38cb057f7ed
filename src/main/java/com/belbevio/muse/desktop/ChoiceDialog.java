package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

import com.huiaichang.sdm.desktoq.R;

/**
 * Asks the user, after an activation, to pick one of the activation choices; the dialog cannot be
 * closed without a pick. The index of the picked item goes to the select listener.
 */
public class ChoiceDialog {
    /** Receives the index of the picked item. */
    public interface OnSelectListener {
        void onSelect(int selected);
    }

    private final Context context;
    private OnSelectListener selectListener;
    private AlertDialog dialog;

    public ChoiceDialog(Context context) {
        this.context = context;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void show() {
        String[] items = context.getResources().getStringArray(R.array.license_activate_choices);
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.license_activate_choice_title)
                .setCancelable(false)
                .setItems(items, (d, which) -> onSelected(which))
                .create();
        dialog.show();
    }

    private void onSelected(int which) {
        dismiss();
        if (selectListener != null) {
            selectListener.onSelect(which);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
