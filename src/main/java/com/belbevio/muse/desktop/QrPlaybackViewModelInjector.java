/*
 * Static setters that write each of five dependencies into a QrPlaybackViewModel's fields after it
 * is built. The setter names follow the field names rather than the types; for example,
 * injectVideo stores a VideoController in videoPlayer.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.VideoController;

public final class QrPlaybackViewModelInjector {
  public static void injectQrController(QrPlaybackViewModel instance, AskState askState) {
    instance.qrController = askState;
  }

  public static void injectPlaybackController(QrPlaybackViewModel instance, PlaybackController controller) {
    instance.playbackController = controller;
  }

  public static void injectDataSource(QrPlaybackViewModel instance, PlaylistRepository playlistRepository) {
    instance.dataSource = playlistRepository;
  }

  public static void injectVideo(QrPlaybackViewModel instance, VideoController controller) {
    instance.videoPlayer = controller;
  }

  public static void injectDb(QrPlaybackViewModel instance, Database db) {
    instance.database = db;
  }
}
