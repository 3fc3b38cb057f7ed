package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.VideoController;

/**
 * Builds a new ChargeManager on each O00000Oo call.
 */
public final class ChargeManagerFactory implements bvh {
  private final cci<VideoController> videoControllerProvider;

  private final cci<ReportService> reportServiceProvider;

  private final cci<Database> databaseProvider;

  public ChargeManagerFactory(cci<VideoController> videoControllerProvider,
      cci<ReportService> reportServiceProvider, cci<Database> databaseProvider) {
    this.videoControllerProvider = videoControllerProvider;
    this.reportServiceProvider = reportServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object O00000Oo() {
    return provideChargeManager();
  }

  public ChargeManager provideChargeManager() {
    return createChargeManager(videoControllerProvider, reportServiceProvider, databaseProvider);
  }

  public static ChargeManager createChargeManager(cci<VideoController> videoControllerProvider,
      cci<ReportService> reportServiceProvider, cci<Database> databaseProvider) {
    // ChargeManager takes no constructor arguments. Its three provider fields stay null until the
    // injector calls below, so none of its methods may run before this returns.
    ChargeManager instance = new ChargeManager();
    // Every provider is passed through bvg.O00000Oo and stored as a buv rather than resolved here.
    ChargeManagerInjector.injectVideoController(instance, bvg.O00000Oo(videoControllerProvider));
    ChargeManagerInjector.injectReportService(instance, bvg.O00000Oo(reportServiceProvider));
    ChargeManagerInjector.injectDatabase(instance, bvg.O00000Oo(databaseProvider));
    return instance;
  }

  public static ChargeManagerFactory create(cci<VideoController> videoControllerProvider,
      cci<ReportService> reportServiceProvider, cci<Database> databaseProvider) {
    return new ChargeManagerFactory(videoControllerProvider, reportServiceProvider, databaseProvider);
  }
}
