/*
 * Builds SongRepository instances for dagger. Each get call makes a new repository with the
 * no-argument constructor and then passes the application, HTTP service and order DAO, taken from
 * their providers, to the static inject methods. The SongMapper provider is wrapped in
 * DoubleCheck.lazy, so within one repository the mapper is created on first use and then reused.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SongRepositoryFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<MuseHttpService> songApiProvider;

  private final Provider<OrderDao> orderDaoProvider;

  private final Provider<SongMapper> sourceProviderProvider;

  /**
   * Returns the result of get(), typed as Object.
   */
  public Object O00000Oo() {
    return get();
  }

  public SongRepositoryFactory(Provider<Application> applicationProvider,
      Provider<MuseHttpService> songApiProvider, Provider<OrderDao> orderDaoProvider,
      Provider<SongMapper> sourceProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.songApiProvider = songApiProvider;
    this.orderDaoProvider = orderDaoProvider;
    this.sourceProviderProvider = sourceProviderProvider;
  }

  public SongRepository get() {
    return newInstance(applicationProvider, songApiProvider, orderDaoProvider, sourceProviderProvider);
  }

  public static SongRepositoryFactory create(Provider<Application> applicationProvider,
      Provider<MuseHttpService> songApiProvider, Provider<OrderDao> orderDaoProvider,
      Provider<SongMapper> sourceProviderProvider) {
    return new SongRepositoryFactory(applicationProvider, songApiProvider, orderDaoProvider, sourceProviderProvider);
  }

  public static SongRepository newInstance(Provider<Application> applicationProvider,
      Provider<MuseHttpService> songApiProvider, Provider<OrderDao> orderDaoProvider,
      Provider<SongMapper> sourceProviderProvider) {
    SongRepository instance = new SongRepository();
    SongRepositoryMembersInjector.injectApplication(instance, applicationProvider.get());
    SongRepositoryMembersInjector.injectSongApi(instance, songApiProvider.get());
    SongRepositoryMembersInjector.injectOrderDao(instance, orderDaoProvider.get());
    // A new lazy wrapper is made for each repository, which defers asking the provider for a
    // SongMapper until the first get.
    SongRepositoryMembersInjector.injectSourceProvider(instance, DoubleCheck.lazy(sourceProviderProvider));
    return instance;
  }
}
