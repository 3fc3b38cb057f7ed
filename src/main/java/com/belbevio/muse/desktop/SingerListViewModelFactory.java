package com.belbevio.muse.desktop;

/**
 * Creates a SingerListViewModel on each get call, resolving the song, singer and playlist
 * repositories from their providers.
 */
public final class SingerListViewModelFactory implements InstanceFactory<SingerListViewModel> {
  private final InstanceProvider<SongRepository> searchApi;

  private final InstanceProvider<SingerRepository> singerApi;

  private final InstanceProvider<PlaylistRepository> singerRepo;

  /**
   * Keeps the providers unresolved until get is called.
   */
  public SingerListViewModelFactory(InstanceProvider<SongRepository> searchApi,
      InstanceProvider<SingerRepository> singerApi, InstanceProvider<PlaylistRepository> singerRepo) {
    this.searchApi = searchApi;
    this.singerApi = singerApi;
    this.singerRepo = singerRepo;
  }

  @Override
  public SingerListViewModel get() {
    return createViewModel(searchApi, singerApi, singerRepo);
  }

  public static SingerListViewModelFactory create(InstanceProvider<SongRepository> searchApi,
      InstanceProvider<SingerRepository> singerApi, InstanceProvider<PlaylistRepository> singerRepo) {
    return new SingerListViewModelFactory(searchApi, singerApi, singerRepo);
  }

  /**
   * Fields are set after construction, so the view model must not use them in its constructor.
   */
  public static SingerListViewModel createViewModel(InstanceProvider<SongRepository> searchApi,
      InstanceProvider<SingerRepository> singerApi, InstanceProvider<PlaylistRepository> singerRepo) {
    SingerListViewModel instance = new SingerListViewModel();
    SingerListViewModelInjector.injectSearchApi(instance, searchApi.get());
    SingerListViewModelInjector.injectSingerApi(instance, singerApi.get());
    SingerListViewModelInjector.injectSingerRepo(instance, singerRepo.get());
    return instance;
  }
}
