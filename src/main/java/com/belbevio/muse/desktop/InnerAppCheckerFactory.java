package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

/**
 * Holds five providers and builds a new InnerAppChecker on every O00000Oo call.
 */
public final class InnerAppCheckerFactory implements bvh {
  private final cci<Application> applicationProvider;

  private final cci<MuseHttpService> museHttpServiceProvider;

  private final cci<AppHelper> appHelperProvider;

  private final cci<PackageRepository> packageRepositoryProvider;

  private final cci<SystemCtrlManager> systemCtrlProvider;

  public InnerAppCheckerFactory(cci<Application> applicationProvider,
      cci<MuseHttpService> museHttpServiceProvider, cci<AppHelper> appHelperProvider,
      cci<PackageRepository> packageRepositoryProvider,
      cci<SystemCtrlManager> systemCtrlProvider) {
    this.applicationProvider = applicationProvider;
    this.museHttpServiceProvider = museHttpServiceProvider;
    this.appHelperProvider = appHelperProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.systemCtrlProvider = systemCtrlProvider;
  }

  @Override
  public Object O00000Oo() {
    return provideInnerAppChecker();
  }

  public InnerAppChecker provideInnerAppChecker() {
    return createInnerAppChecker(applicationProvider, museHttpServiceProvider, appHelperProvider, packageRepositoryProvider, systemCtrlProvider);
  }

  /**
   * Resolves all five providers immediately. Argument order matches the InnerAppChecker
   * constructor, where AppHelper comes before PackageRepository.
   */
  public static InnerAppChecker createInnerAppChecker(cci<Application> applicationProvider,
      cci<MuseHttpService> museHttpServiceProvider, cci<AppHelper> appHelperProvider,
      cci<PackageRepository> packageRepositoryProvider,
      cci<SystemCtrlManager> systemCtrlProvider) {
    return new InnerAppChecker(applicationProvider.O00000Oo(), museHttpServiceProvider.O00000Oo(), appHelperProvider.O00000Oo(), packageRepositoryProvider.O00000Oo(), systemCtrlProvider.O00000Oo());
  }

  /**
   * Only stores the providers. Nothing is resolved until a checker is requested.
   */
  public static InnerAppCheckerFactory create(cci<Application> applicationProvider,
      cci<MuseHttpService> museHttpServiceProvider, cci<AppHelper> appHelperProvider,
      cci<PackageRepository> packageRepositoryProvider,
      cci<SystemCtrlManager> systemCtrlProvider) {
    return new InnerAppCheckerFactory(applicationProvider, museHttpServiceProvider, appHelperProvider, packageRepositoryProvider, systemCtrlProvider);
  }
}
