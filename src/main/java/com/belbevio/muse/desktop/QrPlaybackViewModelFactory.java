/*
 * Builds a QrPlaybackViewModel on each get(): an empty instance is created, then a value from each
 * of the five providers is written into it through QrPlaybackViewModelInjector. The constructor
 * and create() just keep the providers, and O00000Oo returns what get() returns.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.VideoController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QrPlaybackViewModelFactory implements Factory {
  /**
   * The five provider fields match the five injected fields one to one. A new dependency needs a
   * field here, a constructor and create parameter, and an injector call in newInstance.
   */
  private final Provider<AskState> askStateProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<VideoController> videoProvider;

  private final Provider<Database> dbProvider;

  public Object O00000Oo() {
    return get();
  }

  public QrPlaybackViewModelFactory(
      Provider<AskState> askStateProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<VideoController> videoProvider,
      Provider<Database> dbProvider) {
    this.askStateProvider = askStateProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.videoProvider = videoProvider;
    this.dbProvider = dbProvider;
  }

  public QrPlaybackViewModel get() {
    return newInstance(askStateProvider, playbackControllerProvider, playlistRepositoryProvider,
        videoProvider, dbProvider);
  }

  public static QrPlaybackViewModel newInstance(
      Provider<AskState> askStateProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<VideoController> videoProvider,
      Provider<Database> dbProvider) {
    // Each call makes a fresh instance, and each provider is asked once per call.
    QrPlaybackViewModel instance = new QrPlaybackViewModel();
    // The injector names follow the target fields, not the types: the AskState goes to
    // injectQrController and the PlaylistRepository to injectDataSource.
    QrPlaybackViewModelInjector.injectQrController(instance, askStateProvider.get());
    QrPlaybackViewModelInjector.injectPlaybackController(instance, playbackControllerProvider.get());
    QrPlaybackViewModelInjector.injectDataSource(instance, playlistRepositoryProvider.get());
    QrPlaybackViewModelInjector.injectVideo(instance, videoProvider.get());
    QrPlaybackViewModelInjector.injectDb(instance, dbProvider.get());
    return instance;
  }

  public static QrPlaybackViewModelFactory create(
      Provider<AskState> askStateProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<VideoController> videoProvider,
      Provider<Database> dbProvider) {
    return new QrPlaybackViewModelFactory(askStateProvider, playbackControllerProvider,
        playlistRepositoryProvider, videoProvider, dbProvider);
  }
}
