/*
 * Static setters that write SongViewModel's package-private dependency fields directly, one field
 * per method and with no checks; calling one again replaces the earlier value. The factory in this
 * package calls only the first three; the other four fill the fields that the view model's
 * main-page methods read.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;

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

  public static void injectTemplateManager(SongViewModel instance,
      com.belbevio.muse.desktop.feature.template.TemplateManager templateManager) {
    instance.templateManager = templateManager;
  }

  public static void injectMaterialManager(SongViewModel instance,
      StoreMaterialManager materialManager) {
    instance.materialManager = materialManager;
  }

  public static void injectDatabase(SongViewModel instance,
      com.belbevio.muse.desktop.db.Database database) {
    instance.database = database;
  }

  public static void injectVideoController(SongViewModel instance,
      com.belbevio.muse.desktop.ui.video.VideoController videoController) {
    instance.videoController = videoController;
  }
}
