package com.belbevio.muse.desktop;

import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Produces a new MapViewModelFactory on every get().
 */
public final class MapViewModelFactoryProvider implements bvh {
  private final cci<Map<Class<? extends ViewModel>, cci<ViewModel>>> providersProvider;

  @Override
  public Object O00000Oo() {
    return get();
  }

  public MapViewModelFactoryProvider(
      cci<Map<Class<? extends ViewModel>, cci<ViewModel>>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  public MapViewModelFactory get() {
    return newInstance(providersProvider);
  }

  /**
   * The map is read from its provider once per call, and each factory keeps the map it was given
   * at that moment.
   */
  public static MapViewModelFactory newInstance(
      cci<Map<Class<? extends ViewModel>, cci<ViewModel>>> providersProvider) {
    return new MapViewModelFactory(providersProvider.O00000Oo());
  }

  public static MapViewModelFactoryProvider create(
      cci<Map<Class<? extends ViewModel>, cci<ViewModel>>> providersProvider) {
    return new MapViewModelFactoryProvider(providersProvider);
  }
}
