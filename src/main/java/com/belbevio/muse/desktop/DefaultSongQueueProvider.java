/*
 * Dagger Factory that builds a new DefaultSongQueue on every get call. It pulls one SongRepository
 * and one AppSettingsManager from its providers and injects them through DefaultSongQueueInjector.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultSongQueueProvider implements Factory {
  private final Provider<SongRepository> songServiceProvider;

  private final Provider<AppSettingsManager> userInfoProvider;

  public DefaultSongQueueProvider(
      Provider<SongRepository> songServiceProvider,
      Provider<AppSettingsManager> userInfoProvider) {
    this.songServiceProvider = songServiceProvider;
    this.userInfoProvider = userInfoProvider;
  }

  /**
   * Untyped accessor that delegates to get, so each call also yields a new instance.
   */
  public Object O00000Oo() {
    return get();
  }

  public DefaultSongQueue get() {
    return buildSongQueue(songServiceProvider, userInfoProvider);
  }

  public static DefaultSongQueueProvider create(
      Provider<SongRepository> songServiceProvider,
      Provider<AppSettingsManager> userInfoProvider) {
    return new DefaultSongQueueProvider(songServiceProvider, userInfoProvider);
  }

  /**
   * Usable without a factory instance. The queue comes back with both fields set but with no fetch
   * started, so callers must invoke reload to load songs.
   */
  public static DefaultSongQueue buildSongQueue(
      Provider<SongRepository> songServiceProvider,
      Provider<AppSettingsManager> userInfoProvider) {
    DefaultSongQueue instance = new DefaultSongQueue();
    DefaultSongQueueInjector.setSongService(instance, songServiceProvider.get());
    DefaultSongQueueInjector.setUserInfo(instance, userInfoProvider.get());
    return instance;
  }
}
