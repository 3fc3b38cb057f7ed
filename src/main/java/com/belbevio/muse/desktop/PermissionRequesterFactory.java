package com.belbevio.muse.desktop;

import android.app.Application;

public final class PermissionRequesterFactory implements Factory<PermissionRequester> {
  private final Provider2<Application> applicationProvider;

  private final Provider2<PresentationManager> presenterProvider;

  private final Provider2<AppConfig3> configProvider;

  public PermissionRequesterFactory(Provider2<Application> applicationProvider,
      Provider2<PresentationManager> presenterProvider, Provider2<AppConfig3> configProvider) {
    this.applicationProvider = applicationProvider;
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PermissionRequester get() {
    return newPermissionRequester(applicationProvider, presenterProvider, configProvider);
  }

  public static PermissionRequesterFactory create(Provider2<Application> applicationProvider,
      Provider2<PresentationManager> presenterProvider, Provider2<AppConfig3> configProvider) {
    return new PermissionRequesterFactory(applicationProvider, presenterProvider, configProvider);
  }

  /**
   * Fields are injected after the no-arg constructor, so setActivityAndCallback must still be
   * called before requestPermissions. Application and config are resolved here. The
   * PresentationManager provider is passed through ProviderHelper.lazy instead and is only called
   * on the Rk3288 capture path.
   */
  public static PermissionRequester newPermissionRequester(
      Provider2<Application> applicationProvider,
      Provider2<PresentationManager> presenterProvider, Provider2<AppConfig3> configProvider) {
    PermissionRequester instance = new PermissionRequester();
    PermissionRequesterInjector.injectApplication(instance, applicationProvider.get());
    PermissionRequesterInjector.injectDataProvider(instance, ProviderHelper.lazy(presenterProvider));
    PermissionRequesterInjector.injectConfig(instance, configProvider.get());
    return instance;
  }
}
