/*
 * Produces a new PlaylistViewModel2 on every get(), injecting a repository value pulled from the
 * stored provider right after the empty constructor runs. create() and the constructor only store
 * the provider, and O00000Oo returns the same as get().
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistViewModelProvider implements Factory {
  private final Provider<PlaylistRepository2> repositoryProvider;

  public Object O00000Oo() {
    return get();
  }

  public PlaylistViewModelProvider(Provider<PlaylistRepository2> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public PlaylistViewModel2 get() {
    return newInstance(repositoryProvider);
  }

  public static PlaylistViewModel2 newInstance(
      Provider<PlaylistRepository2> repositoryProvider) {
    PlaylistViewModel2 instance = new PlaylistViewModel2();
    PlaylistViewModelInjector2.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static PlaylistViewModelProvider create(
      Provider<PlaylistRepository2> repositoryProvider) {
    return new PlaylistViewModelProvider(repositoryProvider);
  }
}
