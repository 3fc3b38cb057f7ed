/*
 * Shows the skin packages as a vertical list of text rows in a dialog that is built on the first
 * setSkinPackages call, with the package whose id equals selectedId marked by a check mark. A
 * click on another row reports loading as started and hands that package to the listener.
 * setSelected then records the applied package, reports loading as over and redraws. fill rebuilds
 * every row from packages and selectedId each time it runs.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevio.muse.desktop.db.entity.SkinPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the skin packages to choose from, the one in use marked. A choice goes to the listener,
 * which applies it and marks it with setSelected once applied.
 */
public class SkinPackageDialog extends BaseDialog {

    public interface Listener {
        void onSkinSelected(SkinPackage skinPackage);

        void onSkinLoadingChanged(boolean isLoading);
    }

    private Listener listener;
    private final List<SkinPackage> packages = new ArrayList<>();
    /**
     * Id of the marked package; null means no row is marked unless a package's own id is null.
     */
    private String selectedId;
    private LinearLayout list;

    public SkinPackageDialog(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given packages (and the dialog, when it is not on screen yet).
     */
    public void setSkinPackages(List<SkinPackage> skinPackages) {
        packages.clear();
        if (skinPackages != null) {
            packages.addAll(skinPackages);
            for (SkinPackage skinPackage : skinPackages) {
                // Only the first user-selected package counts, and only while nothing is marked
                // yet, so a later list keeps the mark that setSelected set; if that package is
                // gone, no row is marked.
                if (selectedId == null && skinPackage.isUserSelected()) {
                    selectedId = skinPackage.getId();
                }
            }
        }
        // The views are built once; later calls reuse the same list and only refill it.
        if (list == null) {
            build();
        }
        fill();
        if (!isShowing()) {
            show();
        }
    }

    public void setSelected(SkinPackage skinPackage) {
        // A null package clears the mark, and loading is reported as over either way.
        selectedId = skinPackage == null ? null : skinPackage.getId();
        if (listener != null) {
            listener.onSkinLoadingChanged(false);
        }
        fill();
    }

    private void build() {
        Context context = getContext();
        FrameLayout background = new FrameLayout(context);
        background.setBackground(new ColorDrawable(0x99000000));
        background.setOnClickListener(v -> dismiss());
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(new ColorDrawable(0xff222222));
        int padding = dp(16);
        list.setPadding(padding, padding, padding, padding);
        background.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(background);
    }

    private void fill() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        for (SkinPackage skinPackage : packages) {
            // TextUtils.equals counts two nulls as equal, so with selectedId null a package with a
            // null id gets marked.
            boolean selected = TextUtils.equals(selectedId, skinPackage.getId());
            TextView item = new TextView(getContext());
            item.setText(selected ? skinPackage.getName() + "  \u2713" : skinPackage.getName());
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            item.setGravity(Gravity.CENTER);
            item.setMinWidth(dp(240));
            item.setPadding(0, dp(10), 0, dp(10));
            item.setFocusable(true);
            item.setClickable(true);
            item.setOnFocusChangeListener((v, hasFocus) -> v.setBackground(hasFocus ? new ColorDrawable(0xff4a6cf7) : null));
            item.setOnClickListener(v -> choose(skinPackage));
            list.addView(item);
            if (selected) {
                // Focus goes to the marked row, so a remote starts from the skin in use.
                item.requestFocus();
            }
        }
    }

    private void choose(SkinPackage skinPackage) {
        // Picking the marked package, or having no listener, does nothing and sends no loading
        // signal.
        if (TextUtils.equals(selectedId, skinPackage.getId()) || listener == null) {
            return;
        }
        listener.onSkinLoadingChanged(true);
        listener.onSkinSelected(skinPackage);
    }

    /**
     * Converts dp to whole pixels; on a density of 2.0, dp(16) gives 32, and the cast drops any
     * fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
