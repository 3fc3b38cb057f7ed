/*
 * Static setters that write the package-private dependency fields of an AppSettingsManager;
 * AppSettingsManagerFactory calls all six right after the constructor. Each setter stores the
 * given value as it is, with no checks, and the setters may run in any order.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import dagger.Lazy;

public final class AppSettingsMembersInjector {
  public static void injectApiService(AppSettingsManager instance, MuseHttpService apiService) {
    instance.apiService = apiService;
  }

  public static void injectNetworkConfig(AppSettingsManager instance,
      WebSocketManager networkConfig) {
    instance.networkConfig = networkConfig;
  }

  public static void injectSessionHolder(AppSettingsManager instance,
      Lazy<PackageRepository> sessionHolder) {
    instance.sessionHolder = sessionHolder;
  }

  public static void injectSigner(AppSettingsManager instance, JsonParser signer) {
    instance.signer = signer;
  }

  public static void injectDeviceInfoHolder(AppSettingsManager instance,
      Lazy<PlayerManager> deviceInfoHolder) {
    instance.deviceInfoHolder = deviceInfoHolder;
  }

  public static void injectHttpServerHolder(AppSettingsManager instance,
      Lazy<DnsHttpServer> httpServerHolder) {
    instance.httpServerHolder = httpServerHolder;
  }
}
