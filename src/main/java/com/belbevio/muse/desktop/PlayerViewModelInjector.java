/*
 * Writes each collaborator into the matching package-visible field of a PlayerViewModel;
 * PlayerViewModelFactory calls all six setters right after construction, before the instance is
 * handed out.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

public final class PlayerViewModelInjector {
  public static void injectDatabase(PlayerViewModel instance, Database database) {
    instance.database = database;
  }

  public static void injectSongRepo(PlayerViewModel instance,
      SongRecordStore songRepo) {
    instance.songRepo = songRepo;
  }

  public static void injectPlayState(PlayerViewModel instance, PubPlayQueue playState) {
    instance.playState = playState;
  }

  public static void injectPlaybackController(PlayerViewModel instance,
      PlaybackController playbackController) {
    instance.playbackController = playbackController;
  }

  /**
   * cloudApi serves the custom pub play calls, while searchApi serves song search.
   */
  public static void injectCloudApi(PlayerViewModel instance, PubPlayService cloudApi) {
    instance.cloudApi = cloudApi;
  }

  public static void injectSearchApi(PlayerViewModel instance,
      SongRepository searchApi) {
    instance.searchApi = searchApi;
  }
}
