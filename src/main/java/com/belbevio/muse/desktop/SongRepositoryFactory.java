package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Builds SongRepository instances by resolving each dependency provider and injecting it into the
 * fields.
 */
public final class SongRepositoryFactory implements bvh {
  private final cci<Application> applicationProvider;

  private final cci<MuseHttpService> songApiProvider;

  private final cci<OrderDao> orderDaoProvider;

  private final cci<SongMapper> sourceProviderProvider;

  @Override
  public Object O00000Oo() {
    return get();
  }

  public SongRepositoryFactory(cci<Application> applicationProvider,
      cci<MuseHttpService> songApiProvider, cci<OrderDao> orderDaoProvider,
      cci<SongMapper> sourceProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.songApiProvider = songApiProvider;
    this.orderDaoProvider = orderDaoProvider;
    this.sourceProviderProvider = sourceProviderProvider;
  }

  /**
   * Every call creates a new repository; nothing here caches the instance.
   */
  public SongRepository get() {
    return newInstance(applicationProvider, songApiProvider, orderDaoProvider, sourceProviderProvider);
  }

  public static SongRepositoryFactory create(cci<Application> applicationProvider,
      cci<MuseHttpService> songApiProvider, cci<OrderDao> orderDaoProvider,
      cci<SongMapper> sourceProviderProvider) {
    return new SongRepositoryFactory(applicationProvider, songApiProvider, orderDaoProvider, sourceProviderProvider);
  }

  public static SongRepository newInstance(cci<Application> applicationProvider,
      cci<MuseHttpService> songApiProvider, cci<OrderDao> orderDaoProvider,
      cci<SongMapper> sourceProviderProvider) {
    SongRepository instance = new SongRepository();
    SongRepositoryMembersInjector.injectApplication(instance, applicationProvider.O00000Oo());
    SongRepositoryMembersInjector.injectSongApi(instance, songApiProvider.O00000Oo());
    SongRepositoryMembersInjector.injectOrderDao(instance, orderDaoProvider.O00000Oo());
    // Unlike the other three, the mapper is not resolved here: its provider is passed through bvg,
    // and the repository calls O00000Oo on it at each use.
    SongRepositoryMembersInjector.injectSourceProvider(instance, bvg.O00000Oo(sourceProviderProvider));
    return instance;
  }
}
