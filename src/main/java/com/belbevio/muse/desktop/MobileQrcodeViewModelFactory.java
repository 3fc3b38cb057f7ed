/*
 * Dagger factory that builds a new MobileQrcodeViewModel from a Repository provider on each get
 * call.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MobileQrcodeViewModelFactory implements Factory {
  private final Provider<Repository> sourceProvider;

  public MobileQrcodeViewModelFactory(Provider<Repository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    return createViewModel();
  }

  public MobileQrcodeViewModel createViewModel() {
    return newViewModel(sourceProvider);
  }

  public static MobileQrcodeViewModel newViewModel(Provider<Repository> sourceProvider) {
    // The constructor receives one repository and registers its update listener on it. The
    // injector then sets the field from a second provider call, which is the same object only if
    // the provider returns the same instance.
    MobileQrcodeViewModel instance = new MobileQrcodeViewModel(sourceProvider.get());
    MobileQrcodeViewModelInjector.injectSource(instance, sourceProvider.get());
    return instance;
  }

  public static MobileQrcodeViewModelFactory create(
      Provider<Repository> sourceProvider) {
    return new MobileQrcodeViewModelFactory(sourceProvider);
  }
}
