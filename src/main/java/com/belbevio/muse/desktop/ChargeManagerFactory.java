/*
 * Dagger factory that builds a ChargeManager with its no-argument constructor and then sets its
 * three dependencies through ChargeManagerInjector. Each dependency is wrapped in a DoubleCheck
 * lazy, so building the manager resolves nothing. The video controller, report service and
 * database are each obtained on first use and then cached for that manager.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.VideoController;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChargeManagerFactory implements Factory {
  private final Provider<VideoController> videoControllerProvider;

  private final Provider<ReportService> reportServiceProvider;

  private final Provider<Database> databaseProvider;

  public ChargeManagerFactory(Provider<VideoController> videoControllerProvider,
      Provider<ReportService> reportServiceProvider, Provider<Database> databaseProvider) {
    this.videoControllerProvider = videoControllerProvider;
    this.reportServiceProvider = reportServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    return provideChargeManager();
  }

  public ChargeManager provideChargeManager() {
    return createChargeManager(videoControllerProvider, reportServiceProvider, databaseProvider);
  }

  public static ChargeManager createChargeManager(Provider<VideoController> videoControllerProvider,
      Provider<ReportService> reportServiceProvider, Provider<Database> databaseProvider) {
    // Field injection happens after construction, so the Lazy fields are null inside the
    // constructor and become usable only once this method has set them.
    ChargeManager instance = new ChargeManager();
    ChargeManagerInjector.injectVideoController(instance, DoubleCheck.lazy(videoControllerProvider));
    ChargeManagerInjector.injectReportService(instance, DoubleCheck.lazy(reportServiceProvider));
    ChargeManagerInjector.injectDatabase(instance, DoubleCheck.lazy(databaseProvider));
    return instance;
  }

  public static ChargeManagerFactory create(Provider<VideoController> videoControllerProvider,
      Provider<ReportService> reportServiceProvider, Provider<Database> databaseProvider) {
    return new ChargeManagerFactory(videoControllerProvider, reportServiceProvider, databaseProvider);
  }
}
