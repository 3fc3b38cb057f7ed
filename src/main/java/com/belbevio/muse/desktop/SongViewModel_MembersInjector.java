package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;

/**
 * Sets the package-private fields directly. All three must be set before the view model loads
 * songs or registers listeners.
 */
public final class SongViewModel_MembersInjector {
  public static void injectSingerRepository(SongViewModel instance,
      SongRepository singerRepository) {
    instance.singerRepository = singerRepository;
  }

  public static void injectPlaylistRepository(SongViewModel instance,
      PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }

  public static void injectHttpServer(SongViewModel instance, DnsHttpServer httpServer) {
    instance.httpServer = httpServer;
  }
}
