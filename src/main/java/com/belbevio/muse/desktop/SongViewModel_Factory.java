/*
 * Builds a SongViewModel with its no-argument constructor and fills in its song repository,
 * playlist repository and HTTP server through SongViewModel_MembersInjector. Each get or
 * getInstance call makes a new view model and calls get on every provider; create only wraps the
 * three providers. The injector's setters for the template manager, material manager, database and
 * video controller are not called here, so those fields stay as this factory leaves them.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SongViewModel_Factory implements Factory {
  private final Provider<SongRepository> singerRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<DnsHttpServer> httpServerProvider;

  @Override
  public Object get() {
    return getInstance();
  }

  public SongViewModel_Factory(Provider<SongRepository> singerRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<DnsHttpServer> httpServerProvider) {
    this.singerRepositoryProvider = singerRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.httpServerProvider = httpServerProvider;
  }

  public SongViewModel getInstance() {
    return newInstance(singerRepositoryProvider, playlistRepositoryProvider, httpServerProvider);
  }

  public static SongViewModel newInstance(Provider<SongRepository> singerRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<DnsHttpServer> httpServerProvider) {
    SongViewModel instance = new SongViewModel();
    // Order does not matter here: each setter writes one independent field.
    SongViewModel_MembersInjector.injectSingerRepository(instance, singerRepositoryProvider.get());
    SongViewModel_MembersInjector.injectPlaylistRepository(instance, playlistRepositoryProvider.get());
    SongViewModel_MembersInjector.injectHttpServer(instance, httpServerProvider.get());
    return instance;
  }

  public static SongViewModel_Factory create(Provider<SongRepository> singerRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<DnsHttpServer> httpServerProvider) {
    return new SongViewModel_Factory(singerRepositoryProvider, playlistRepositoryProvider, httpServerProvider);
  }
}
