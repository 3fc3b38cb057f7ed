/*
 * Creates PlayerViewModel instances for dependency injection. It keeps six providers, and every
 * get() call builds a fresh view model. It pulls one value from each provider and passes it to
 * PlayerViewModelInjector, so all fields are set before the instance is returned.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each provider field supplies the PlayerViewModel field of the same name.
 */
public final class PlayerViewModelFactory implements Factory<PlayerViewModel> {
  private final Provider<PubPlayService> cloudApi;

  private final Provider<SongRepository> searchApi;

  private final Provider<Database> database;

  private final Provider<SongRecordStore> songRepo;

  private final Provider<PubPlayQueue> playState;

  private final Provider<PlaybackController> playbackController;

  public PlayerViewModelFactory(Provider<PubPlayService> cloudApi,
      Provider<SongRepository> searchApi, Provider<Database> database,
      Provider<SongRecordStore> songRepo, Provider<PubPlayQueue> playState,
      Provider<PlaybackController> playbackController) {
    this.cloudApi = cloudApi;
    this.searchApi = searchApi;
    this.database = database;
    this.songRepo = songRepo;
    this.playState = playState;
    this.playbackController = playbackController;
  }

  @Override
  public PlayerViewModel get() {
    // Delegates to the static builder, so each call creates a new view model instead of reusing a
    // cached one.
    return createViewModel(cloudApi, searchApi, database, songRepo, playState, playbackController);
  }

  public static PlayerViewModelFactory create(Provider<PubPlayService> cloudApi,
      Provider<SongRepository> searchApi, Provider<Database> database,
      Provider<SongRecordStore> songRepo, Provider<PubPlayQueue> playState,
      Provider<PlaybackController> playbackController) {
    return new PlayerViewModelFactory(cloudApi, searchApi, database, songRepo, playState, playbackController);
  }

  /**
   * Can be called without a factory instance. Injection runs in this order: cloud service, search,
   * database, song store, queue, then playback controller. Each provider is read exactly once per
   * call.
   */
  public static PlayerViewModel createViewModel(Provider<PubPlayService> cloudApi,
      Provider<SongRepository> searchApi, Provider<Database> database,
      Provider<SongRecordStore> songRepo, Provider<PubPlayQueue> playState,
      Provider<PlaybackController> playbackController) {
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
