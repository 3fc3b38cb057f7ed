/*
 * Creates a new KeywordViewModel on each get(), filling its repository field with a value pulled
 * from the stored provider. create() and the constructor only keep the provider, and O00000Oo
 * returns the same as get().
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeywordViewModelProvider implements Factory {
  private final Provider<MobileQrcodeViewModel> repositoryProvider;

  public Object O00000Oo() {
    return get();
  }

  public KeywordViewModelProvider(Provider<MobileQrcodeViewModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public KeywordViewModel get() {
    return newInstance(repositoryProvider);
  }

  public static KeywordViewModel newInstance(Provider<MobileQrcodeViewModel> repositoryProvider) {
    KeywordViewModel instance = new KeywordViewModel();
    // The provider is asked once for each new instance.
    KeywordViewModelInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static KeywordViewModelProvider create(
      Provider<MobileQrcodeViewModel> repositoryProvider) {
    return new KeywordViewModelProvider(repositoryProvider);
  }
}
