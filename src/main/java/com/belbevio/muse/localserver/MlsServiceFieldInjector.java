/*
 * Lets outside code place dependency providers straight into fields of an already built
 * MlsService, one static setter per field, each call overwriting whatever provider was there.
 */
package com.belbevio.muse.localserver;

import com.belbevio.muse.desktop.PlaylistRepository;
import com.belbevio.muse.desktop.DeviceRepository;
import javax.inject.Provider;

public final class MlsServiceFieldInjector {

  public static void setStorageDeviceManager(MlsService instance,Provider<PlaylistRepository> playlistRepositoryProvider){
    instance.storageDeviceManager = playlistRepositoryProvider;
  }

  public static void setDeviceRepository(MlsService instance, Provider<DeviceRepository> localDeviceRepositoryProvider){
    instance.deviceRepository = localDeviceRepositoryProvider;
  }
}
