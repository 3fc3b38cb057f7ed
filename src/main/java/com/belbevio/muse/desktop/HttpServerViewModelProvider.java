package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;

/**
 * Creates a new HttpServerViewModel on each get(). All three dependencies are fetched from their
 * providers each time.
 */
public final class HttpServerViewModelProvider implements bvh {
  private final cci<SongRepository> repositoryProvider;

  private final cci<PlaylistRepository> playlistRepositoryProvider;

  private final cci<DnsHttpServer> serverManagerProvider;

  @Override
  public Object O00000Oo() {
    return get();
  }

  public HttpServerViewModelProvider(
      cci<SongRepository> repositoryProvider,
      cci<PlaylistRepository> playlistRepositoryProvider,
      cci<DnsHttpServer> serverManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  public HttpServerViewModel get() {
    return newInstance(repositoryProvider, playlistRepositoryProvider, serverManagerProvider);
  }

  /**
   * Dependencies are injected after construction and in this order, so the view model's fields
   * stay null until this method returns.
   */
  public static HttpServerViewModel newInstance(
      cci<SongRepository> repositoryProvider,
      cci<PlaylistRepository> playlistRepositoryProvider,
      cci<DnsHttpServer> serverManagerProvider) {
    HttpServerViewModel instance = new HttpServerViewModel();
    HttpServerViewModelInjector.injectRepository(instance, repositoryProvider.O00000Oo());
    HttpServerViewModelInjector.injectPlaylistRepository(instance, playlistRepositoryProvider.O00000Oo());
    HttpServerViewModelInjector.injectServerManager(instance, serverManagerProvider.O00000Oo());
    return instance;
  }

  /**
   * Only wraps the providers. Nothing is fetched until get() is called.
   */
  public static HttpServerViewModelProvider create(
      cci<SongRepository> repositoryProvider,
      cci<PlaylistRepository> playlistRepositoryProvider,
      cci<DnsHttpServer> serverManagerProvider) {
    return new HttpServerViewModelProvider(repositoryProvider, playlistRepositoryProvider, serverManagerProvider);
  }
}
