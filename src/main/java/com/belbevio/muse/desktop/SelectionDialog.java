/*
 * Shows the BannerItem list from setData as a multi-choice dialog, taking titles and ticks from
 * each item. Each tick change is written into its item at once. OK passes that same list to the
 * listener set by setOnConfirm.
 */
package com.belbevio.muse.desktop;

import android.app.AlertDialog;
import android.content.Context;

import com.belbevio.muse.desktop.common.bean.BannerItem;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick the items shown on the home page's banner; confirm hands the list with the
 * ticks to the confirm listener.
 */
public class SelectionDialog {
    /** Receives the items with their ticks. */
    public interface OnConfirmListener {
        void onConfirm(List<BannerItem> items);
    }

    private final Context context;
    private OnConfirmListener onConfirm;
    private List<BannerItem> items = new ArrayList<>();

    public SelectionDialog(Context context) {
        this.context = context;
    }

    public void setOnConfirm(OnConfirmListener onConfirm) {
        this.onConfirm = onConfirm;
    }

    public void setData(List<BannerItem> items) {
        // A null list becomes empty, so show builds an empty dialog instead of failing.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void show() {
        // These parallel arrays are indexed like items, so the dialog's which index maps straight
        // back to items.get(which).
        String[] names = new String[items.size()];
        boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getTitle();
            checked[i] = items.get(i).isSelected();
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.setting_banner_items)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> items.get(which).setSelected(isChecked))
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // With no listener, OK only closes the dialog.
                    if (onConfirm != null) {
                        onConfirm.onConfirm(items);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
