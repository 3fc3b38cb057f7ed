package com.belbevio.muse.desktop;

/**
 * Each get() creates a new PlaylistViewModel2 and fetches its repository from the provider at that
 * moment.
 */
public final class PlaylistViewModelProvider implements bvh {
  private final cci<PlaylistRepository2> repositoryProvider;

  @Override
  public Object O00000Oo() {
    return get();
  }

  public PlaylistViewModelProvider(cci<PlaylistRepository2> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public PlaylistViewModel2 get() {
    return newInstance(repositoryProvider);
  }

  public static PlaylistViewModel2 newInstance(
      cci<PlaylistRepository2> repositoryProvider) {
    PlaylistViewModel2 instance = new PlaylistViewModel2();
    PlaylistViewModelInjector2.injectRepository(instance, repositoryProvider.O00000Oo());
    return instance;
  }

  /**
   * Only wraps the provider. Nothing is fetched until get() is called.
   */
  public static PlaylistViewModelProvider create(
      cci<PlaylistRepository2> repositoryProvider) {
    return new PlaylistViewModelProvider(repositoryProvider);
  }
}
