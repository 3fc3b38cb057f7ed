/*
 * Produces a new SkinBannerRepository on every get, then fills its api, cache and database fields
 * through SkinBannerRepositoryInjector, calling each provider once per instance. A repository made
 * this way starts with no banner list, so getBanners returns null until refreshBanners or a
 * successful fetchBanners has run.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SkinBannerRepositoryFactory implements Factory<SkinBannerRepository> {
  private final Provider<MuseHttpService> apiProvider;

  private final Provider<BannerCache> cacheProvider;

  private final Provider<Database> databaseProvider;

  public SkinBannerRepositoryFactory(Provider<MuseHttpService> apiProvider,
      Provider<BannerCache> cacheProvider, Provider<Database> databaseProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SkinBannerRepository get() {
    return provideInstance();
  }

  public SkinBannerRepository provideInstance() {
    return injectAndCreate(apiProvider, cacheProvider, databaseProvider);
  }

  public static SkinBannerRepository injectAndCreate(Provider<MuseHttpService> apiProvider,
      Provider<BannerCache> cacheProvider, Provider<Database> databaseProvider) {
    SkinBannerRepository repository = new SkinBannerRepository();
    SkinBannerRepositoryInjector.injectApi(repository, apiProvider.get());
    SkinBannerRepositoryInjector.injectCache(repository, cacheProvider.get());
    SkinBannerRepositoryInjector.injectDatabase(repository, databaseProvider.get());
    return repository;
  }

  /**
   * Static creator equal to the constructor; no provider is called until get runs.
   */
  public static SkinBannerRepositoryFactory create(Provider<MuseHttpService> apiProvider,
      Provider<BannerCache> cacheProvider, Provider<Database> databaseProvider) {
    return new SkinBannerRepositoryFactory(apiProvider, cacheProvider, databaseProvider);
  }
}
