/*
 * Creates a SingerRepository with the no-argument constructor and sets its fields through
 * SingerRepositoryInjector, a new instance per get. The API service is fetched at once, while the
 * SingerOptions provider is wrapped by DoubleCheck.lazy, so no options source is made until the
 * repository first asks and the same one is reused after that.
 */
package com.belbevio.muse.desktop;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingerRepositoryFactory implements Factory<SingerRepository> {
  private final Provider<MuseHttpService> apiProvider;

  private final Provider<SingerOptions> dataSourceProvider;

  public SingerRepositoryFactory(Provider<MuseHttpService> apiProvider,
      Provider<SingerOptions> dataSourceProvider) {
    this.apiProvider = apiProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SingerRepository get() {
    return provideInstance();
  }

  public SingerRepository provideInstance() {
    return injectAndCreate(apiProvider, dataSourceProvider);
  }

  public static SingerRepository injectAndCreate(Provider<MuseHttpService> apiProvider,
      Provider<SingerOptions> dataSourceProvider) {
    SingerRepository repository = new SingerRepository();
    SingerRepositoryInjector.injectApi(repository, apiProvider.get());
    SingerRepositoryInjector.injectDataSource(repository, DoubleCheck.lazy(dataSourceProvider));
    return repository;
  }

  public static SingerRepositoryFactory create(Provider<MuseHttpService> apiProvider,
      Provider<SingerOptions> dataSourceProvider) {
    return new SingerRepositoryFactory(apiProvider, dataSourceProvider);
  }
}
