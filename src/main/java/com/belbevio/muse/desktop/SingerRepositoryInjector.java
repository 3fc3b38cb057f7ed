/*
 * Writes the API service and the lazy SingerOptions handle into the repository's package-visible
 * fields.
 */
package com.belbevio.muse.desktop;

import dagger.Lazy;

public final class SingerRepositoryInjector {
  public static void injectApi(SingerRepository instance, MuseHttpService api) {
    instance.api = api;
  }

  public static void injectDataSource(SingerRepository instance,
      Lazy<SingerOptions> dataSource) {
    instance.dataSource = dataSource;
  }
}
