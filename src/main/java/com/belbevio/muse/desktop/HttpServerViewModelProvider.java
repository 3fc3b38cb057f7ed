/*
 * Builds HttpServerViewModel instances from three stored providers. Each get() makes a new
 * ViewModel, then pulls one value from each provider and hands it to the injector. create() and
 * the constructor only keep the providers, so nothing is resolved until get() or newInstance runs.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HttpServerViewModelProvider implements Factory {
  private final Provider<SongRepository> repositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<DnsHttpServer> serverManagerProvider;

  /**
   * Delegates to get(), so it also builds a new ViewModel on every call.
   */
  public Object O00000Oo() {
    return get();
  }

  public HttpServerViewModelProvider(
      Provider<SongRepository> repositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<DnsHttpServer> serverManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  /**
   * The providers, not their values, are passed on, so resolution happens inside newInstance.
   */
  public HttpServerViewModel get() {
    return newInstance(repositoryProvider, playlistRepositoryProvider, serverManagerProvider);
  }

  public static HttpServerViewModel newInstance(
      Provider<SongRepository> repositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<DnsHttpServer> serverManagerProvider) {
    // Each call builds a separate instance; whether the injected dependencies are shared between
    // instances depends on what the providers return.
    HttpServerViewModel instance = new HttpServerViewModel();
    HttpServerViewModelInjector.injectRepository(instance, repositoryProvider.get());
    HttpServerViewModelInjector.injectPlaylistRepository(instance, playlistRepositoryProvider.get());
    HttpServerViewModelInjector.injectServerManager(instance, serverManagerProvider.get());
    return instance;
  }

  public static HttpServerViewModelProvider create(
      Provider<SongRepository> repositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<DnsHttpServer> serverManagerProvider) {
    return new HttpServerViewModelProvider(repositoryProvider, playlistRepositoryProvider, serverManagerProvider);
  }
}
