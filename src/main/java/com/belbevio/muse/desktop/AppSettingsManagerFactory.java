/*
 * Builds an AppSettingsManager for Dagger. Application, Database and AiOptions go to the
 * constructor. The HTTP service, network config and signer are then fetched from their providers
 * and injected as fields. The package repository, player manager and DNS HTTP server are wrapped
 * in DoubleCheck.lazy, so each is obtained on its first use and then reused. get() and
 * provideAppSettingsManager build a new instance on every call; create only stores the providers.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppSettingsManagerFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<AiOptions> settingsStoreProvider;

  private final Provider<MuseHttpService> apiServiceProvider;

  private final Provider<WebSocketManager> networkConfigProvider;

  private final Provider<JsonParser> signerProvider;

  private final Provider<PackageRepository> sessionProvider;

  private final Provider<PlayerManager> deviceInfoProvider;

  private final Provider<DnsHttpServer> httpServerProvider;

  public AppSettingsManagerFactory(Provider<Application> applicationProvider,
      Provider<Database> databaseProvider, Provider<AiOptions> settingsStoreProvider,
      Provider<MuseHttpService> apiServiceProvider,
      Provider<WebSocketManager> networkConfigProvider, Provider<JsonParser> signerProvider,
      Provider<PackageRepository> sessionProvider,
      Provider<PlayerManager> deviceInfoProvider, Provider<DnsHttpServer> httpServerProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.networkConfigProvider = networkConfigProvider;
    this.signerProvider = signerProvider;
    this.sessionProvider = sessionProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.httpServerProvider = httpServerProvider;
  }

  /**
   * The untyped Factory entry point; it returns the same kind of new instance as
   * provideAppSettingsManager.
   */
  @Override
  public Object get() {
    return provideAppSettingsManager();
  }

  public AppSettingsManager provideAppSettingsManager() {
    return injectAppSettingsManager(
        applicationProvider,
        databaseProvider,
        settingsStoreProvider,
        apiServiceProvider,
        networkConfigProvider,
        signerProvider,
        sessionProvider,
        deviceInfoProvider,
        httpServerProvider);
  }

  public static AppSettingsManager injectAppSettingsManager(
      Provider<Application> applicationProvider, Provider<Database> databaseProvider,
      Provider<AiOptions> settingsStoreProvider, Provider<MuseHttpService> apiServiceProvider,
      Provider<WebSocketManager> networkConfigProvider, Provider<JsonParser> signerProvider,
      Provider<PackageRepository> sessionProvider,
      Provider<PlayerManager> deviceInfoProvider, Provider<DnsHttpServer> httpServerProvider) {
    // The constructor runs before any field injection, so it cannot use apiService, signer or the
    // Lazy holders.
    AppSettingsManager instance = new AppSettingsManager(
        applicationProvider.get(), databaseProvider.get(), settingsStoreProvider.get());
    // These three providers are read at once, so their objects exist as soon as the manager is
    // built.
    AppSettingsMembersInjector.injectApiService(instance, apiServiceProvider.get());
    AppSettingsMembersInjector.injectNetworkConfig(instance, networkConfigProvider.get());
    AppSettingsMembersInjector.injectSigner(instance, signerProvider.get());
    // DoubleCheck.lazy does not call the provider until the first get(), and it returns the same
    // object on every later get().
    AppSettingsMembersInjector.injectSessionHolder(instance,
        DoubleCheck.lazy(sessionProvider));
    AppSettingsMembersInjector.injectDeviceInfoHolder(instance,
        DoubleCheck.lazy(deviceInfoProvider));
    AppSettingsMembersInjector.injectHttpServerHolder(instance,
        DoubleCheck.lazy(httpServerProvider));
    return instance;
  }

  /**
   * Stores the nine providers without calling any of them.
   */
  public static AppSettingsManagerFactory create(Provider<Application> applicationProvider,
      Provider<Database> databaseProvider, Provider<AiOptions> settingsStoreProvider,
      Provider<MuseHttpService> apiServiceProvider,
      Provider<WebSocketManager> networkConfigProvider, Provider<JsonParser> signerProvider,
      Provider<PackageRepository> sessionProvider,
      Provider<PlayerManager> deviceInfoProvider, Provider<DnsHttpServer> httpServerProvider) {
    return new AppSettingsManagerFactory(applicationProvider, databaseProvider, settingsStoreProvider, apiServiceProvider, networkConfigProvider, signerProvider, sessionProvider, deviceInfoProvider, httpServerProvider);
  }
}
