/* Stand-in for the AutoSize library (see AutoSizeConfig): scales a Resources' display metrics. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Scales to the configured design size, on the configured side. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        boolean baseOnWidth = config.isBaseOnWidth();
        autoConvertDensity(resources, baseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp(), baseOnWidth);
    }

    /**
     * The screen's width (or height) in pixels spans sizeInDp: density = pixels / sizeInDp.
     * Fonts scale with the user's font scale kept.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int pixels = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (pixels <= 0) {
            pixels = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        }
        if (sizeInDp <= 0 || pixels <= 0) {
            return;
        }
        float initDensity = config.getInitDensity() > 0 ? config.getInitDensity() : metrics.density;
        float initScaled = config.getInitScaledDensity() > 0 ? config.getInitScaledDensity() : metrics.scaledDensity;
        float density = pixels / sizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * (initScaled / initDensity);
    }
}
