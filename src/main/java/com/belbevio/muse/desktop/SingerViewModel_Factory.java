/*
 * Builds a SingerViewModel with its no-argument constructor, then writes the repository into it
 * through the members injector. get and getInstance make a new view model on each call, asking the
 * provider for a repository each time; create only wraps the provider.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingerViewModel_Factory implements Factory {
  private final Provider<SingerRepository> repositoryProvider;

  @Override
  public Object get() {
    return getInstance();
  }

  public SingerViewModel_Factory(Provider<SingerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public SingerViewModel getInstance() {
    return newInstance(repositoryProvider);
  }

  public static SingerViewModel newInstance(Provider<SingerRepository> repositoryProvider) {
    SingerViewModel instance = new SingerViewModel();
    SingerViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static SingerViewModel_Factory create(
      Provider<SingerRepository> repositoryProvider) {
    return new SingerViewModel_Factory(repositoryProvider);
  }
}
