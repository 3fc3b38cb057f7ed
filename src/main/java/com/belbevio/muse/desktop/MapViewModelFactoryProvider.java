/*
 * Wraps a provider of the class-to-provider map. Each get() builds a new MapViewModelFactory from
 * the map that provider returns at that moment. The constructor and create() only store the
 * provider, and O00000Oo returns what get() returns.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.ViewModel;

import java.util.Map;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapViewModelFactoryProvider implements Factory {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

  public Object O00000Oo() {
    return get();
  }

  public MapViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  public MapViewModelFactory get() {
    return newInstance(providersProvider);
  }

  public static MapViewModelFactory newInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    // The factory stores this map reference without copying it, so later changes to the same map
    // object are seen by its create calls.
    return new MapViewModelFactory(providersProvider.get());
  }

  public static MapViewModelFactoryProvider create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
    return new MapViewModelFactoryProvider(providersProvider);
  }
}
