package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.video.VideoController;

/**
 * Builds a fresh QrPlaybackViewModel on every get(); nothing is cached, so two calls give two
 * separate instances.
 */
public final class QrPlaybackViewModelFactory implements bvh {
  private final cci<AskState> askStateProvider;

  private final cci<PlaybackController> playbackControllerProvider;

  private final cci<PlaylistRepository> playlistRepositoryProvider;

  private final cci<VideoController> videoProvider;

  private final cci<Database> dbProvider;

  /**
   * Delegates to get(), so callers going through bvh receive the QrPlaybackViewModel typed as
   * Object.
   */
  @Override
  public Object O00000Oo() {
    return get();
  }

  public QrPlaybackViewModelFactory(
      cci<AskState> askStateProvider,
      cci<PlaybackController> playbackControllerProvider,
      cci<PlaylistRepository> playlistRepositoryProvider,
      cci<VideoController> videoProvider,
      cci<Database> dbProvider) {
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

  /**
   * Fields are set only after the no-arg constructor has run, so QrPlaybackViewModel's constructor
   * must not use any of them. Each provider is asked once per instance, in this order.
   */
  public static QrPlaybackViewModel newInstance(
      cci<AskState> askStateProvider,
      cci<PlaybackController> playbackControllerProvider,
      cci<PlaylistRepository> playlistRepositoryProvider,
      cci<VideoController> videoProvider,
      cci<Database> dbProvider) {
    QrPlaybackViewModel instance = new QrPlaybackViewModel();
    QrPlaybackViewModelInjector.injectQrController(instance, askStateProvider.O00000Oo());
    QrPlaybackViewModelInjector.injectPlaybackController(instance, playbackControllerProvider.O00000Oo());
    QrPlaybackViewModelInjector.injectDataSource(instance, playlistRepositoryProvider.O00000Oo());
    QrPlaybackViewModelInjector.injectVideo(instance, videoProvider.O00000Oo());
    QrPlaybackViewModelInjector.injectDb(instance, dbProvider.O00000Oo());
    return instance;
  }

  public static QrPlaybackViewModelFactory create(
      cci<AskState> askStateProvider,
      cci<PlaybackController> playbackControllerProvider,
      cci<PlaylistRepository> playlistRepositoryProvider,
      cci<VideoController> videoProvider,
      cci<Database> dbProvider) {
    return new QrPlaybackViewModelFactory(askStateProvider, playbackControllerProvider,
        playlistRepositoryProvider, videoProvider, dbProvider);
  }
}
