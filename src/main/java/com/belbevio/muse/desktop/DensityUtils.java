package com.belbevio.muse.desktop;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp, sp and pixels with the metrics of the given context, so the result follows
 * whatever density AutoSize has set on it. Results are rounded to the nearest pixel (or dp).
 * Callers name the same conversion in several ways: dp, dpToPx, dp2px and dip2px all turn dp into
 * px; sp2px, spToPx and toPx turn sp into px.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to px. For example 16dp on a 1.5 density screen gives 24px.
     */
    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * px to dp, the reverse of dp2px.
     */
    public static int pxToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (px / metrics.density + 0.5f);
    }

    /**
     * sp to px; unlike dp it also follows the user's font scale.
     */
    public static int sp2px(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    /**
     * Text sizes given in sp, in px.
     */
    public static int toPx(Context context, float sp) {
        return sp2px(context, sp);
    }
}
