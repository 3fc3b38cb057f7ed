package com.belbevio.muse.desktop;

/**
 * Builds a new DefaultSongQueue on every get(). Nothing is cached, so each call yields a separate
 * queue with its own list and request.
 */
public final class DefaultSongQueueProvider implements bvh {
  private final cci<SongRepository> songServiceProvider;

  private final cci<AppSettingsManager> userInfoProvider;

  public DefaultSongQueueProvider(
      cci<SongRepository> songServiceProvider,
      cci<AppSettingsManager> userInfoProvider) {
    this.songServiceProvider = songServiceProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public Object O00000Oo() {
    return get();
  }

  public DefaultSongQueue get() {
    return buildSongQueue(songServiceProvider, userInfoProvider);
  }

  public static DefaultSongQueueProvider create(
      cci<SongRepository> songServiceProvider,
      cci<AppSettingsManager> userInfoProvider) {
    return new DefaultSongQueueProvider(songServiceProvider, userInfoProvider);
  }

  /**
   * Resolves both providers at build time and injects them before returning, since reload()
   * dereferences both.
   */
  public static DefaultSongQueue buildSongQueue(
      cci<SongRepository> songServiceProvider,
      cci<AppSettingsManager> userInfoProvider) {
    DefaultSongQueue instance = new DefaultSongQueue();
    DefaultSongQueueInjector.setSongService(instance, songServiceProvider.O00000Oo());
    DefaultSongQueueInjector.setUserInfo(instance, userInfoProvider.O00000Oo());
    return instance;
  }
}
