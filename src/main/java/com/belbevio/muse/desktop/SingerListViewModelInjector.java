/*
 * Writes the singer repository, singer service and song search service into a
 * SingerListViewModel's package-visible fields; SingerListViewModelFactory calls all three after
 * construction.
 */
package com.belbevio.muse.desktop;

public final class SingerListViewModelInjector {
  public static void injectSingerRepo(SingerListViewModel instance,
      PlaylistRepository singerRepo) {
    instance.singerRepo = singerRepo;
  }

  public static void injectSingerApi(SingerListViewModel instance,
      SingerRepository singerApi) {
    instance.singerApi = singerApi;
  }

  public static void injectSearchApi(SingerListViewModel instance,
      SongRepository searchApi) {
    instance.searchApi = searchApi;
  }
}
