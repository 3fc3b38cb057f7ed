package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

/**
 * Factory that pulls each of the six dependencies from its provider every time a view model is
 * requested.
 */
public final class PlayerViewModelFactory implements InstanceFactory<PlayerViewModel> {
  private final InstanceProvider<PubPlayService> cloudApi;

  private final InstanceProvider<SongRepository> searchApi;

  private final InstanceProvider<Database> database;

  private final InstanceProvider<SongRecordStore> songRepo;

  private final InstanceProvider<PubPlayQueue> playState;

  private final InstanceProvider<PlaybackController> playbackController;

  /**
   * Stores providers only; nothing is resolved until get is called.
   */
  public PlayerViewModelFactory(InstanceProvider<PubPlayService> cloudApi,
      InstanceProvider<SongRepository> searchApi, InstanceProvider<Database> database,
      InstanceProvider<SongRecordStore> songRepo, InstanceProvider<PubPlayQueue> playState,
      InstanceProvider<PlaybackController> playbackController) {
    this.cloudApi = cloudApi;
    this.searchApi = searchApi;
    this.database = database;
    this.songRepo = songRepo;
    this.playState = playState;
    this.playbackController = playbackController;
  }

  @Override
  public PlayerViewModel get() {
    return createViewModel(cloudApi, searchApi, database, songRepo, playState, playbackController);
  }

  public static PlayerViewModelFactory create(InstanceProvider<PubPlayService> cloudApi,
      InstanceProvider<SongRepository> searchApi, InstanceProvider<Database> database,
      InstanceProvider<SongRecordStore> songRepo, InstanceProvider<PubPlayQueue> playState,
      InstanceProvider<PlaybackController> playbackController) {
    return new PlayerViewModelFactory(cloudApi, searchApi, database, songRepo, playState, playbackController);
  }

  /**
   * Injection order follows the parameter list. No setter reads another field, so the order can
   * change freely.
   */
  public static PlayerViewModel createViewModel(InstanceProvider<PubPlayService> cloudApi,
      InstanceProvider<SongRepository> searchApi, InstanceProvider<Database> database,
      InstanceProvider<SongRecordStore> songRepo, InstanceProvider<PubPlayQueue> playState,
      InstanceProvider<PlaybackController> playbackController) {
    // The view model has a no-argument constructor; every dependency arrives through a field write
    // below.
    PlayerViewModel instance = new PlayerViewModel();
    PlayerViewModelInjector.injectCloudApi(instance, cloudApi.get());
    PlayerViewModelInjector.injectSearchApi(instance, searchApi.get());
    PlayerViewModelInjector.injectDatabase(instance, database.get());
    PlayerViewModelInjector.injectSongRepo(instance, songRepo.get());
    PlayerViewModelInjector.injectPlayState(instance, playState.get());
    PlayerViewModelInjector.injectPlaybackController(instance, playbackController.get());
    return instance;
  }
}
