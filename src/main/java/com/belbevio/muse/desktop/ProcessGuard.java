package com.belbevio.muse.desktop;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.belbevio.muse.desktop.ui.base.MuseApplication;

import org.acra.ACRA;

/**
 * Decides, per process, how much of App's setup runs. The app has the main process, the
 * ":localserver" process of MlsService and ACRA's report-sender process.
 */
public final class ProcessGuard {

    private ProcessGuard() {
    }

    /**
     * True in ACRA's report-sender process: it only sends the saved crash reports, and must not
     * start players, servers or logging of its own while doing so.
     */
    public static boolean isSkipped(Context context) {
        return ACRA.isACRASenderServiceProcess();
    }

    /**
     * Gives every process other than the main one its own WebView data directory (API 28 and
     * up), since two processes sharing one directory make WebView fail. The suffix is the process
     * name without the package, e.g. "localserver".
     */
    public static void init(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName = MuseApplication.getRunningProcessName(context, android.os.Process.myPid());
        if (TextUtils.isEmpty(processName) || context.getPackageName().equals(processName)) {
            return;
        }
        try {
            WebView.setDataDirectorySuffix(MuseApplication.getProcessName(context));
        } catch (IllegalStateException e) {
            // WebView was already used in this process; its directory can no longer change.
            Logger2.error(e, "ProcessGuard setDataDirectorySuffix");
        }
    }
}
