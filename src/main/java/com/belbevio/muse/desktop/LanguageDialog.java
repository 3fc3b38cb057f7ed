/*
 * Builds its whole view in code on each show: a dimmed full-screen frame that closes the dialog
 * when clicked, with a centred vertical list holding one focusable text row per language. The row
 * whose lang matches the current item gets a check mark and the first focus; otherwise the first
 * row does. A click on a row dismisses the dialog before the listener runs.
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

import com.belbevio.muse.desktop.common.bean.LanguageItem;

import java.util.List;

/**
 * Lists the UI languages, the current one marked; a click on one closes the dialog and hands the
 * language to the listener. A click beside the list closes it without a choice.
 */
public class LanguageDialog extends BaseDialog {

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageItem item);
    }

    private OnLanguageSelectedListener listener;

    public LanguageDialog(Context context) {
        super(context);
    }

    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setOnLanguageSelectedListener; setOnSelected below is too.
     */
    public void setOnSelectListener(OnLanguageSelectedListener listener) {
        setOnLanguageSelectedListener(listener);
    }

    public void setOnSelected(OnLanguageSelectedListener listener) {
        setOnLanguageSelectedListener(listener);
    }

    /**
     * Sets a new content view on every call, so each show rebuilds the rows from the given list;
     * languages must not be null, or the loop throws.
     */
    public void show(List<LanguageItem> languages, LanguageItem current) {
        Context context = getContext();
        FrameLayout background = new FrameLayout(context);
        background.setBackground(new ColorDrawable(0x99000000));
        // The list and its padding are not clickable, so a click on them, outside any row, falls
        // through to this frame and closes the dialog.
        background.setOnClickListener(v -> dismiss());

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(new ColorDrawable(0xff222222));
        int padding = dp(context, 16);
        list.setPadding(padding, padding, padding, padding);

        TextView focusTarget = null;
        for (LanguageItem item : languages) {
            // A null current marks no row; TextUtils.equals also matches two null langs.
            boolean selected = current != null && TextUtils.equals(current.lang, item.lang);
            TextView view = new TextView(context);
            view.setText(selected ? item.name + "  \u2713" : item.name);
            view.setTextColor(Color.WHITE);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            view.setGravity(Gravity.CENTER);
            view.setFocusable(true);
            view.setClickable(true);
            view.setMinWidth(dp(context, 200));
            view.setPadding(0, dp(context, 10), 0, dp(context, 10));
            view.setOnFocusChangeListener((v, hasFocus) -> v.setBackground(hasFocus ? new ColorDrawable(0xff4a6cf7) : null));
            view.setOnClickListener(v -> onChosen(item));
            list.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The first row is the fallback, and a later selected row replaces it: with en, zh, ja
            // and current zh, zh gets focus.
            if (focusTarget == null || selected) {
                focusTarget = view;
            }
        }
        background.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(background);
        show();
        // With an empty list no row exists and nothing gets focus.
        if (focusTarget != null) {
            focusTarget.requestFocus();
        }
    }

    private void onChosen(LanguageItem item) {
        dismiss();
        if (listener != null) {
            listener.onLanguageSelected(item);
        }
    }

    /**
     * The cast truncates: 10dp at density 1.75 is 17.5, giving 17px.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
