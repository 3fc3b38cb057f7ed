/*
 * Creates SingerListViewModel instances for dependency injection: every get() call builds a new
 * view model. Through SingerListViewModelInjector, it fills the song search, singer service and
 * singer repository from three providers.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingerListViewModelFactory implements Factory<SingerListViewModel> {
  private final Provider<SongRepository> searchApi;

  private final Provider<SingerRepository> singerApi;

  /**
   * This provider yields a PlaylistRepository, which the view model uses only for singer list
   * listeners.
   */
  private final Provider<PlaylistRepository> singerRepo;

  public SingerListViewModelFactory(Provider<SongRepository> searchApi,
      Provider<SingerRepository> singerApi, Provider<PlaylistRepository> singerRepo) {
    this.searchApi = searchApi;
    this.singerApi = singerApi;
    this.singerRepo = singerRepo;
  }

  @Override
  public SingerListViewModel get() {
    return createViewModel(searchApi, singerApi, singerRepo);
  }

  public static SingerListViewModelFactory create(Provider<SongRepository> searchApi,
      Provider<SingerRepository> singerApi, Provider<PlaylistRepository> singerRepo) {
    return new SingerListViewModelFactory(searchApi, singerApi, singerRepo);
  }

  /**
   * Each provider is read once per call, in the order search, singer service, repository; the
   * result is never cached.
   */
  public static SingerListViewModel createViewModel(Provider<SongRepository> searchApi,
      Provider<SingerRepository> singerApi, Provider<PlaylistRepository> singerRepo) {
    SingerListViewModel instance = new SingerListViewModel();
    SingerListViewModelInjector.injectSearchApi(instance, searchApi.get());
    SingerListViewModelInjector.injectSingerApi(instance, singerApi.get());
    SingerListViewModelInjector.injectSingerRepo(instance, singerRepo.get());
    return instance;
  }
}
