/* Stand-in for the AutoSize library (see AutoSizeConfig): adapts an activity's density. */
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    private AutoSize() {
    }

    /** Tells the listener, scales the activity's and the application's resources, tells it again. */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        AutoSizeCompat.autoConvertDensity(activity.getResources(), sizeInDp, isBaseOnWidth);
        if (config.getApplication() != null) {
            AutoSizeCompat.autoConvertDensity(config.getApplication().getResources(), sizeInDp, isBaseOnWidth);
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }
}
