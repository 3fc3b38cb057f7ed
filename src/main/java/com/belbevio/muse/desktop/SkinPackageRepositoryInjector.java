/*
 * Assigns the API service, DeviceRepository and SkinPackageDao into SkinPackageRepository's
 * package-visible fields; each method just overwrites its field.
 */
package com.belbevio.muse.desktop;

public final class SkinPackageRepositoryInjector {
  public static void injectApi(SkinPackageRepository instance, MuseHttpService api) {
    instance.api = api;
  }

  public static void injectDeviceInfo(SkinPackageRepository instance,
      DeviceRepository deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  public static void injectLocalStore(SkinPackageRepository instance,
      SkinPackageDao localStore) {
    instance.localStore = localStore;
  }
}
