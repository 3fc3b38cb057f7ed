/*
 * Builds OriginAccompController instances. Each build takes a StoreRepository from one provider
 * for the constructor, then a MuseVolumeManager from the other, set through ControllerInjector.
 * get, createController and newInstance all take that path; create only wraps the two providers.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OriginAccompControllerFactory implements Factory {
  private final Provider<StoreRepository> appStateProvider;

  private final Provider<MuseVolumeManager> viewProvider;

  @Override
  public Object get() {
    return createController();
  }

  public OriginAccompControllerFactory(Provider<StoreRepository> appStateProvider,
      Provider<MuseVolumeManager> viewProvider) {
    this.appStateProvider = appStateProvider;
    this.viewProvider = viewProvider;
  }

  public OriginAccompController createController() {
    return newInstance(appStateProvider, viewProvider);
  }

  public static OriginAccompController newInstance(
      Provider<StoreRepository> appStateProvider, Provider<MuseVolumeManager> viewProvider) {
    // The view is set after construction, so the constructor cannot use it; each call builds a new
    // controller.
    OriginAccompController instance = new OriginAccompController(appStateProvider.get());
    ControllerInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static OriginAccompControllerFactory create(
      Provider<StoreRepository> appStateProvider, Provider<MuseVolumeManager> viewProvider) {
    return new OriginAccompControllerFactory(appStateProvider, viewProvider);
  }
}
