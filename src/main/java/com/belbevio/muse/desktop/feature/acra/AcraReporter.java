package com.belbevio.muse.desktop.feature.acra;

import android.app.Application;

import com.belbevio.muse.desktop.Logger2;

import org.acra.ACRA;

/**
 * Crash reporting through ACRA, configured by the @ReportsCrashes annotation on the application
 * class (toast to the user, reports sent by ACRASenderFactory's sender).
 */
public final class AcraReporter {

    private AcraReporter() {
    }

    /**
     * Starts ACRA for this process. ACRA installs itself as the default uncaught-exception
     * handler; an application that wants the crash first sets its own handler afterwards and
     * hands the crash to report.
     */
    public static void init(Application application) {
        ACRA.init(application);
    }

    /**
     * Shows the crash toast and has the report collected and sent, without ending the process:
     * what happens to the app after a crash is up to the caller. Does nothing before init.
     */
    public static void report(Throwable throwable) {
        if (throwable == null || !ACRA.isInitialised()) {
            return;
        }
        try {
            ACRA.getErrorReporter().handleException(throwable, false);
        } catch (RuntimeException e) {
            Logger2.error(e, "AcraReporter report failed");
        }
    }
}
