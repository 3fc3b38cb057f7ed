/*
 * Sets SkinBannerRepository's package-visible api, cache and database fields; each method only
 * assigns, so calling it again replaces the earlier value.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

public final class SkinBannerRepositoryInjector {
  public static void injectApi(SkinBannerRepository instance, MuseHttpService api) {
    instance.api = api;
  }

  public static void injectCache(SkinBannerRepository instance, BannerCache cache) {
    instance.cache = cache;
  }

  public static void injectDatabase(SkinBannerRepository instance, Database database) {
    instance.database = database;
  }
}
