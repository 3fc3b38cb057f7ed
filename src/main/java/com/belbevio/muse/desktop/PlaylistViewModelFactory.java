/*
 * Creates PlaylistViewModel instances for dependency injection: each get() builds a new view model
 * and, through PlaylistViewModelInjector, fills its playlist and song search services from the two
 * providers.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistViewModelFactory implements Factory<PlaylistViewModel> {
  private final Provider<PlaylistRepository2> playlistApi;

  private final Provider<SongRepository> searchApi;

  public PlaylistViewModelFactory(Provider<PlaylistRepository2> playlistApi,
      Provider<SongRepository> searchApi) {
    this.playlistApi = playlistApi;
    this.searchApi = searchApi;
  }

  @Override
  public PlaylistViewModel get() {
    // No instance is cached; every call returns a new one.
    return createViewModel(playlistApi, searchApi);
  }

  public static PlaylistViewModelFactory create(Provider<PlaylistRepository2> playlistApi,
      Provider<SongRepository> searchApi) {
    return new PlaylistViewModelFactory(playlistApi, searchApi);
  }

  /**
   * Each provider is read once per created view model, the playlist service first and then search.
   */
  public static PlaylistViewModel createViewModel(Provider<PlaylistRepository2> playlistApi,
      Provider<SongRepository> searchApi) {
    PlaylistViewModel instance = new PlaylistViewModel();
    PlaylistViewModelInjector.injectPlaylistApi(instance, playlistApi.get());
    PlaylistViewModelInjector.injectSearchApi(instance, searchApi.get());
    return instance;
  }
}
