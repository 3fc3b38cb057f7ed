package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

/**
 * Tells whether the box's touch screen still needs a correction (calibration): it does when the
 * touch service is bound, the ROM reports a touch node, and no correction was saved yet. The
 * answer of the first check is kept, since the check talks to the touch service; saving a
 * correction (TouchCorrector) updates it.
 */
public class CorrectionChecker {
    static final String PREFS = "touch_correct";
    static final String KEY_CALIBRATION = "calibration";

    private static CorrectionChecker instance;

    private Boolean cachedResult;

    public static synchronized CorrectionChecker getInstance() {
        if (instance == null) {
            instance = new CorrectionChecker();
        }
        return instance;
    }

    public synchronized boolean isCached() {
        return cachedResult != null;
    }

    public synchronized Boolean getCachedResult() {
        return cachedResult;
    }

    public synchronized Boolean check(Context context, SystemCtrlManager tsService) {
        boolean need = tsService.isTsBound()
                && !TextUtils.isEmpty(DeviceInfo.getPath())
                && TextUtils.isEmpty(getCalibration(context));
        Logger2.i("CorrectionChecker need correct: %s", need);
        cachedResult = need;
        return cachedResult;
    }

    /** The saved correction ("xScale,xOffset,yScale,yOffset"), or "" when none was made. */
    public String getCalibration(Context context) {
        return prefs(context).getString(KEY_CALIBRATION, "");
    }

    /** Keeps a finished correction; the touch screen no longer needs one. */
    public synchronized void saveCalibration(Context context, String calibration) {
        prefs(context).edit().putString(KEY_CALIBRATION, calibration).apply();
        cachedResult = false;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
