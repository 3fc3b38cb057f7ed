/*
 * Sends a broadcast with a fixed crash-log action through the Application context. It carries no
 * extras and reaches only receivers registered for that action.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Intent;

public class CrashReporter {
    private Application application;

    public CrashReporter(Application application) {
        this.application = application;
    }

    public void reportCrash() {
        Intent intent = new Intent("com.belbevio.muse.REPORT_CRASH_LOG");
        application.sendBroadcast(intent);
    }
}
