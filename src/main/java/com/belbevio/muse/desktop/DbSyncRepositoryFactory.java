/*
 * Dagger factory that builds a DbSyncRepository with its no-arg constructor and then injects the
 * HTTP service taken from the provider. get() and newDbSyncRepository return a new instance on
 * every call.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DbSyncRepositoryFactory implements Factory {
  private final Provider<MuseHttpService> apiServiceProvider;

  public DbSyncRepositoryFactory(Provider<MuseHttpService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Object get() {
    return newDbSyncRepository();
  }

  public DbSyncRepository newDbSyncRepository() {
    return provideDbSyncRepository(apiServiceProvider);
  }

  public static DbSyncRepository provideDbSyncRepository(
      Provider<MuseHttpService> apiServiceProvider) {
    DbSyncRepository instance = new DbSyncRepository();
    // The provider is read once for each instance built.
    DbSyncRepositoryMembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static DbSyncRepositoryFactory create(Provider<MuseHttpService> apiServiceProvider) {
    return new DbSyncRepositoryFactory(apiServiceProvider);
  }
}
