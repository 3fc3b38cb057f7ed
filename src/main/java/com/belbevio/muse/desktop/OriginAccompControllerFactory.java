package com.belbevio.muse.desktop;

/**
 * appState goes to the constructor. The view is assigned only afterwards, so it is null until
 * injectView returns.
 */
public final class OriginAccompControllerFactory implements InstanceFactory {
  private final Provider2<StoreRepository> appStateProvider;

  private final Provider2<MuseVolumeManager> viewProvider;

  @Override
  public Object get() {
    // Every call builds a new controller; nothing is cached.
    return createController();
  }

  public OriginAccompControllerFactory(Provider2<StoreRepository> appStateProvider,
      Provider2<MuseVolumeManager> viewProvider) {
    this.appStateProvider = appStateProvider;
    this.viewProvider = viewProvider;
  }

  public OriginAccompController createController() {
    return newInstance(appStateProvider, viewProvider);
  }

  public static OriginAccompController newInstance(
      Provider2<StoreRepository> appStateProvider, Provider2<MuseVolumeManager> viewProvider) {
    // The constructor reads getOriginAccompConf at once, so the store must be ready when the
    // provider is resolved.
    OriginAccompController instance = new OriginAccompController(appStateProvider.get());
    ControllerInjector.injectView(instance, viewProvider.get());
    return instance;
  }

  public static OriginAccompControllerFactory create(
      Provider2<StoreRepository> appStateProvider, Provider2<MuseVolumeManager> viewProvider) {
    return new OriginAccompControllerFactory(appStateProvider, viewProvider);
  }
}
