package com.belbevio.muse.desktop;

/**
 * Builds a PlaylistViewModel on each get call from the playlist and song repository providers.
 */
public final class PlaylistViewModelFactory implements InstanceFactory<PlaylistViewModel> {
  private final InstanceProvider<PlaylistRepository2> playlistApi;

  private final InstanceProvider<SongRepository> searchApi;

  public PlaylistViewModelFactory(InstanceProvider<PlaylistRepository2> playlistApi,
      InstanceProvider<SongRepository> searchApi) {
    this.playlistApi = playlistApi;
    this.searchApi = searchApi;
  }

  @Override
  public PlaylistViewModel get() {
    return createViewModel(playlistApi, searchApi);
  }

  public static PlaylistViewModelFactory create(InstanceProvider<PlaylistRepository2> playlistApi,
      InstanceProvider<SongRepository> searchApi) {
    return new PlaylistViewModelFactory(playlistApi, searchApi);
  }

  /**
   * Both fields are assigned right after construction, and each provider is resolved once per view
   * model.
   */
  public static PlaylistViewModel createViewModel(InstanceProvider<PlaylistRepository2> playlistApi,
      InstanceProvider<SongRepository> searchApi) {
    PlaylistViewModel instance = new PlaylistViewModel();
    PlaylistViewModelInjector.injectPlaylistApi(instance, playlistApi.get());
    PlaylistViewModelInjector.injectSearchApi(instance, searchApi.get());
    return instance;
  }
}
