package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.VideoController;

import dagger.Lazy;

/**
 * Writes ChargeManager's package-private Lazy fields directly, so this class must stay in the same
 * package. Each Lazy is stored as given; nothing is resolved here.
 */
public final class ChargeManagerInjector {
    public static void injectVideoController(ChargeManager instance, Lazy<VideoController> videoControllerProvider) {
        instance.videoControllerProvider = videoControllerProvider;
    }

    public static void injectReportService(ChargeManager instance, Lazy<ReportService> reportServiceProvider) {
        instance.reportServiceProvider = reportServiceProvider;
    }

    public static void injectDatabase(ChargeManager instance, Lazy<Database> databaseProvider) {
        instance.databaseProvider = databaseProvider;
    }
}
