/*
 * Keeps one fixed-size frame in the top right corner of a parent while the float VGA setting is
 * on. show only makes the frame visible again when it already sits in the same parent; otherwise
 * it hides the old frame and builds a new one. Adding and removing are posted to the parent's
 * queue, so getWindow can return a frame that is not attached yet.
 */
package com.belbevio.muse.desktop;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The floating VGA window (songConfig.ui.floatVgaLayout): a small frame floating in the top
 * right corner of the main layout, where the second video output is previewed. show adds it
 * (once), hide removes it.
 */
public class FloatWindowManager {
    static final String TAG_FLOAT_WINDOW = "float_vga_window";
    private static final int WIDTH_DP = 320;
    private static final int HEIGHT_DP = 180;
    private static final int MARGIN_DP = 16;

    private FrameLayout floatWindow;
    private ViewGroup parent;

    public void show(Context context, ViewGroup parent) {
        if (!AppConfig2.songConfig.ui.floatVgaLayout || parent == null) {
            return;
        }
        if (floatWindow != null && floatWindow.getParent() == parent) {
            floatWindow.setVisibility(View.VISIBLE);
            return;
        }
        hide();
        this.parent = parent;
        floatWindow = new FrameLayout(context);
        floatWindow.setTag(TAG_FLOAT_WINDOW);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(context, WIDTH_DP), dp(context, HEIGHT_DP));
        params.gravity = Gravity.TOP | Gravity.END;
        params.topMargin = dp(context, MARGIN_DP);
        params.rightMargin = dp(context, MARGIN_DP);
        // By the time this runs, hide or a show with another parent may have replaced the fields;
        // the frame is added only when it is still the current frame, has no parent and belongs to
        // this parent.
        parent.post(() -> {
            if (floatWindow != null && floatWindow.getParent() == null && this.parent == parent) {
                parent.addView(floatWindow, params);
            }
        });
    }

    public void hide() {
        if (floatWindow != null && parent != null) {
            // Local copies are needed because both fields are cleared below, before the posted
            // removal runs.
            FrameLayout window = floatWindow;
            ViewGroup group = parent;
            group.post(() -> group.removeView(window));
        }
        floatWindow = null;
        parent = null;
    }

    /**
     * The floating frame, null while hidden.
     */
    public FrameLayout getWindow() {
        return floatWindow;
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels by screen density, truncated: 320 dp at density 2.0 gives 640 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
