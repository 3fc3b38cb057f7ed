/*
 * Builds a new PresentationManager on each get call. The application is passed to the constructor
 * and then injected again together with the PlayerManager, so the instance is complete only after
 * provideManager returns. Each call reads applicationProvider twice and deviceSupportProvider
 * once.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresentationManagerFactory implements Factory<PresentationManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<PlayerManager> deviceSupportProvider;

  public PresentationManagerFactory(Provider<Application> applicationProvider,
      Provider<PlayerManager> deviceSupportProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceSupportProvider = deviceSupportProvider;
  }

  @Override
  public PresentationManager get() {
    return provideManager(applicationProvider, deviceSupportProvider);
  }

  public static PresentationManagerFactory create(Provider<Application> applicationProvider,
      Provider<PlayerManager> deviceSupportProvider) {
    return new PresentationManagerFactory(applicationProvider, deviceSupportProvider);
  }

  public static PresentationManager provideManager(Provider<Application> applicationProvider,
      Provider<PlayerManager> deviceSupportProvider) {
    PresentationManager instance = new PresentationManager(applicationProvider.get());
    PresentationManagerInjector.injectApplication(instance, applicationProvider.get());
    PresentationManagerInjector.injectDeviceSupport(instance, deviceSupportProvider.get());
    return instance;
  }
}
