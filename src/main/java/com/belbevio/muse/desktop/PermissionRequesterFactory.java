/*
 * Dagger factory that builds a PermissionRequester and fills its package-private fields through
 * PermissionRequesterInjector instead of a constructor.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PermissionRequesterFactory implements Factory<PermissionRequester> {
  private final Provider<Application> applicationProvider;

  private final Provider<PresentationManager> presenterProvider;

  private final Provider<AppConfig3> configProvider;

  public PermissionRequesterFactory(Provider<Application> applicationProvider,
      Provider<PresentationManager> presenterProvider, Provider<AppConfig3> configProvider) {
    this.applicationProvider = applicationProvider;
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PermissionRequester get() {
    return newPermissionRequester(applicationProvider, presenterProvider, configProvider);
  }

  /**
   * Static shorthand for the constructor.
   */
  public static PermissionRequesterFactory create(Provider<Application> applicationProvider,
      Provider<PresentationManager> presenterProvider, Provider<AppConfig3> configProvider) {
    return new PermissionRequesterFactory(applicationProvider, presenterProvider, configProvider);
  }

  public static PermissionRequester newPermissionRequester(
      Provider<Application> applicationProvider,
      Provider<PresentationManager> presenterProvider, Provider<AppConfig3> configProvider) {
    // The Application and AppConfig3 are fetched now, while the PresentationManager provider is
    // wrapped in DoubleCheck, so that object is created only on first use and then reused by this
    // requester.
    PermissionRequester instance = new PermissionRequester();
    PermissionRequesterInjector.injectApplication(instance, applicationProvider.get());
    PermissionRequesterInjector.injectDataProvider(instance, DoubleCheck.provider(presenterProvider));
    PermissionRequesterInjector.injectConfig(instance, configProvider.get());
    return instance;
  }
}
