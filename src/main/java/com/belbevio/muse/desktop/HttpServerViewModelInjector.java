/*
 * Static setters that write each dependency straight into HttpServerViewModel's package-private
 * fields, so the provider can build the ViewModel with the no-argument constructor and fill it in
 * afterwards.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;

public final class HttpServerViewModelInjector {
  public static void injectRepository(HttpServerViewModel instance, SongRepository repository) {
    instance.repository = repository;
  }

  public static void injectPlaylistRepository(HttpServerViewModel instance,
      PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void injectServerManager(HttpServerViewModel instance,
      DnsHttpServer serverManager) {
    instance.serverManager = serverManager;
  }
}
