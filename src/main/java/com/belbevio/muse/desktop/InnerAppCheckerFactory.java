/*
 * Dagger factory that creates a new InnerAppChecker on each get(). All five dependencies are
 * resolved eagerly and passed to the constructor in this order: application, HTTP service, helper,
 * package repository, system control. None is wrapped in a Lazy, so every provider is called once
 * per checker. The checker's constructor then builds its own AppInstaller from the application and
 * the helper.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InnerAppCheckerFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<MuseHttpService> museHttpServiceProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<SystemCtrlManager> systemCtrlProvider;

  public InnerAppCheckerFactory(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider, Provider<AppHelper> appHelperProvider,
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SystemCtrlManager> systemCtrlProvider) {
    this.applicationProvider = applicationProvider;
    this.museHttpServiceProvider = museHttpServiceProvider;
    this.appHelperProvider = appHelperProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.systemCtrlProvider = systemCtrlProvider;
  }

  @Override
  public Object get() {
    return provideInnerAppChecker();
  }

  public InnerAppChecker provideInnerAppChecker() {
    return createInnerAppChecker(applicationProvider, museHttpServiceProvider, appHelperProvider, packageRepositoryProvider, systemCtrlProvider);
  }

  public static InnerAppChecker createInnerAppChecker(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider, Provider<AppHelper> appHelperProvider,
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SystemCtrlManager> systemCtrlProvider) {
    // Both the get path and the static path end in this single call, so a change to the
    // constructor signature only needs to be made here.
    return new InnerAppChecker(applicationProvider.get(), museHttpServiceProvider.get(), appHelperProvider.get(), packageRepositoryProvider.get(), systemCtrlProvider.get());
  }

  public static InnerAppCheckerFactory create(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider, Provider<AppHelper> appHelperProvider,
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<SystemCtrlManager> systemCtrlProvider) {
    return new InnerAppCheckerFactory(applicationProvider, museHttpServiceProvider, appHelperProvider, packageRepositoryProvider, systemCtrlProvider);
  }
}
