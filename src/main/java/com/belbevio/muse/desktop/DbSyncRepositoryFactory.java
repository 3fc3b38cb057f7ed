package com.belbevio.muse.desktop;

/**
 * Each O00000Oo call creates a new DbSyncRepository and injects apiService from the provider.
 */
public final class DbSyncRepositoryFactory implements bvh {
  private final cci<MuseHttpService> apiServiceProvider;

  public DbSyncRepositoryFactory(cci<MuseHttpService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Object O00000Oo() {
    return newDbSyncRepository();
  }

  public DbSyncRepository newDbSyncRepository() {
    return provideDbSyncRepository(apiServiceProvider);
  }

  public static DbSyncRepository provideDbSyncRepository(
      cci<MuseHttpService> apiServiceProvider) {
    DbSyncRepository instance = new DbSyncRepository();
    DbSyncRepositoryMembersInjector.injectApiService(instance, apiServiceProvider.O00000Oo());
    return instance;
  }

  public static DbSyncRepositoryFactory create(cci<MuseHttpService> apiServiceProvider) {
    return new DbSyncRepositoryFactory(apiServiceProvider);
  }
}
