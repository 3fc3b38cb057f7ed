/*
 * Lets ViewModelProvider build ViewModels from a map of class to provider; each create call looks
 * up a provider and asks it for a value.
 */
package com.belbevio.muse.desktop;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import javax.inject.Provider;

public class MapViewModelFactory implements ViewModelProvider.Factory {
  private final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

  public MapViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    this.providers = map;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Provider<ViewModel> provider = providers.get(modelClass);
    if (provider == null) {
      // fall back to the first registered subclass of the requested class
      for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : providers.entrySet()) {
        // When several registered classes extend the requested type, the one chosen depends on the
        // map's iteration order.
        if (modelClass.isAssignableFrom(entry.getKey())) {
          provider = entry.getValue();
          break;
        }
      }
    }
    if (provider == null) {
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }
    try {
      // The cast is unchecked, and any exception from the provider is rethrown wrapped in a
      // RuntimeException.
      return (T) provider.get();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
