/*
 * Dagger Factory that creates a fresh PubPlayQueue on every get call. It obtains the service, the
 * database and the repository from their providers and injects them through PubPlayQueueInjector.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PubPlayQueueProvider implements Factory {
  private final Provider<PubPlayService> pubPlayServiceProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<SongRepository> songServiceProvider;

  public PubPlayQueueProvider(
      Provider<PubPlayService> pubPlayServiceProvider,
      Provider<Database> databaseProvider,
      Provider<SongRepository> songServiceProvider) {
    this.pubPlayServiceProvider = pubPlayServiceProvider;
    this.databaseProvider = databaseProvider;
    this.songServiceProvider = songServiceProvider;
  }

  /**
   * Untyped accessor that delegates to get, so each call also builds a new queue.
   */
  public Object O00000Oo() {
    return get();
  }

  public PubPlayQueue get() {
    return buildPubPlayQueue(pubPlayServiceProvider, databaseProvider, songServiceProvider);
  }

  public static PubPlayQueueProvider create(
      Provider<PubPlayService> pubPlayServiceProvider,
      Provider<Database> databaseProvider,
      Provider<SongRepository> songServiceProvider) {
    return new PubPlayQueueProvider(pubPlayServiceProvider, databaseProvider, songServiceProvider);
  }

  /**
   * Dependencies are fetched in the order service, database, repository. The returned queue has an
   * empty song list and no request started, so callers must invoke refresh or getNextMedia to load
   * songs.
   */
  public static PubPlayQueue buildPubPlayQueue(
      Provider<PubPlayService> pubPlayServiceProvider,
      Provider<Database> databaseProvider,
      Provider<SongRepository> songServiceProvider) {
    PubPlayQueue instance = new PubPlayQueue();
    PubPlayQueueInjector.setPubPlayService(instance, pubPlayServiceProvider.get());
    PubPlayQueueInjector.setDatabase(instance, databaseProvider.get());
    PubPlayQueueInjector.setSongService(instance, songServiceProvider.get());
    return instance;
  }
}
