package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

/**
 * Creates a fresh PubPlayQueue on every get(), each with its own song list, cursor and pending
 * request. Callers that need one shared queue must keep the instance.
 */
public final class PubPlayQueueProvider implements bvh {
  private final cci<PubPlayService> pubPlayServiceProvider;

  private final cci<Database> databaseProvider;

  private final cci<SongRepository> songServiceProvider;

  public PubPlayQueueProvider(
      cci<PubPlayService> pubPlayServiceProvider,
      cci<Database> databaseProvider,
      cci<SongRepository> songServiceProvider) {
    this.pubPlayServiceProvider = pubPlayServiceProvider;
    this.databaseProvider = databaseProvider;
    this.songServiceProvider = songServiceProvider;
  }

  @Override
  public Object O00000Oo() {
    return get();
  }

  public PubPlayQueue get() {
    return buildPubPlayQueue(pubPlayServiceProvider, databaseProvider, songServiceProvider);
  }

  public static PubPlayQueueProvider create(
      cci<PubPlayService> pubPlayServiceProvider,
      cci<Database> databaseProvider,
      cci<SongRepository> songServiceProvider) {
    return new PubPlayQueueProvider(pubPlayServiceProvider, databaseProvider, songServiceProvider);
  }

  /**
   * All three dependencies are injected before the queue is returned. The database must be set
   * before any fetch, because the request offset is read from it.
   */
  public static PubPlayQueue buildPubPlayQueue(
      cci<PubPlayService> pubPlayServiceProvider,
      cci<Database> databaseProvider,
      cci<SongRepository> songServiceProvider) {
    PubPlayQueue instance = new PubPlayQueue();
    PubPlayQueueInjector.setPubPlayService(instance, pubPlayServiceProvider.O00000Oo());
    PubPlayQueueInjector.setDatabase(instance, databaseProvider.O00000Oo());
    PubPlayQueueInjector.setSongService(instance, songServiceProvider.O00000Oo());
    return instance;
  }
}
