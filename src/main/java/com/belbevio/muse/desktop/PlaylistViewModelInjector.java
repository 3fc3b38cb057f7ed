/*
 * Sets the playlist and song search services on a PlaylistViewModel's package-visible fields after
 * construction.
 */
package com.belbevio.muse.desktop;

public final class PlaylistViewModelInjector {
  public static void injectPlaylistApi(PlaylistViewModel instance,
      PlaylistRepository2 playlistApi) {
    instance.playlistApi = playlistApi;
  }

  public static void injectSearchApi(PlaylistViewModel instance,
      SongRepository searchApi) {
    instance.searchApi = searchApi;
  }
}
