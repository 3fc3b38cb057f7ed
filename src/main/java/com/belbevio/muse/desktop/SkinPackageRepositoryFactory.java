/*
 * Constructs SkinPackageRepository instances for Dagger, one new object per get, and fills the
 * api, deviceInfo and localStore fields through SkinPackageRepositoryInjector with values taken
 * from the providers at that moment. The selected package is not injected, so a new repository has
 * none until setSelectedPackage is called.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SkinPackageRepositoryFactory implements Factory<SkinPackageRepository> {
  private final Provider<MuseHttpService> apiProvider;

  private final Provider<DeviceRepository> deviceInfoProvider;

  private final Provider<SkinPackageDao> localStoreProvider;

  public SkinPackageRepositoryFactory(Provider<MuseHttpService> apiProvider,
      Provider<DeviceRepository> deviceInfoProvider, Provider<SkinPackageDao> localStoreProvider) {
    this.apiProvider = apiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public SkinPackageRepository get() {
    return provideInstance();
  }

  public SkinPackageRepository provideInstance() {
    return injectAndCreate(apiProvider, deviceInfoProvider, localStoreProvider);
  }

  public static SkinPackageRepository injectAndCreate(Provider<MuseHttpService> apiProvider,
      Provider<DeviceRepository> deviceInfoProvider, Provider<SkinPackageDao> localStoreProvider) {
    SkinPackageRepository repository = new SkinPackageRepository();
    SkinPackageRepositoryInjector.injectApi(repository, apiProvider.get());
    SkinPackageRepositoryInjector.injectDeviceInfo(repository, deviceInfoProvider.get());
    SkinPackageRepositoryInjector.injectLocalStore(repository, localStoreProvider.get());
    return repository;
  }

  /**
   * Static creator that only stores the three providers; no dependency is resolved until get runs.
   */
  public static SkinPackageRepositoryFactory create(Provider<MuseHttpService> apiProvider,
      Provider<DeviceRepository> deviceInfoProvider, Provider<SkinPackageDao> localStoreProvider) {
    return new SkinPackageRepositoryFactory(apiProvider, deviceInfoProvider, localStoreProvider);
  }
}
