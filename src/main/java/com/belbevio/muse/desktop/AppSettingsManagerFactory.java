package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;

/**
 * Builds AppSettingsManager from providers. Each O00000Oo call creates a new instance.
 */
public final class AppSettingsManagerFactory implements bvh {
  private final cci<Application> applicationProvider;

  private final cci<Database> databaseProvider;

  private final cci<AiOptions> settingsStoreProvider;

  private final cci<MuseHttpService> apiServiceProvider;

  private final cci<WebSocketManager> networkConfigProvider;

  private final cci<sy> signerProvider;

  private final cci<PackageRepository> sessionProvider;

  private final cci<PlayerManager> deviceInfoProvider;

  private final cci<DnsHttpServer> httpServerProvider;

  public AppSettingsManagerFactory(cci<Application> applicationProvider,
      cci<Database> databaseProvider, cci<AiOptions> settingsStoreProvider,
      cci<MuseHttpService> apiServiceProvider,
      cci<WebSocketManager> networkConfigProvider, cci<sy> signerProvider,
      cci<PackageRepository> sessionProvider,
      cci<PlayerManager> deviceInfoProvider, cci<DnsHttpServer> httpServerProvider) {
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

  @Override
  public Object O00000Oo() {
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

  /**
   * Constructor arguments are resolved first and the remaining fields are injected afterwards.
   * Because of this, the constructor cannot use apiService, signer or the holders.
   */
  public static AppSettingsManager injectAppSettingsManager(
      cci<Application> applicationProvider, cci<Database> databaseProvider,
      cci<AiOptions> settingsStoreProvider, cci<MuseHttpService> apiServiceProvider,
      cci<WebSocketManager> networkConfigProvider, cci<sy> signerProvider,
      cci<PackageRepository> sessionProvider,
      cci<PlayerManager> deviceInfoProvider, cci<DnsHttpServer> httpServerProvider) {
    // Application, Database and settings store come straight from their providers.
    AppSettingsManager instance = new AppSettingsManager(
        applicationProvider.O00000Oo(), databaseProvider.O00000Oo(), settingsStoreProvider.O00000Oo());
    AppSettingsMembersInjector.injectApiService(instance, apiServiceProvider.O00000Oo());
    AppSettingsMembersInjector.injectNetworkConfig(instance, networkConfigProvider.O00000Oo());
    AppSettingsMembersInjector.injectSigner(instance, signerProvider.O00000Oo());
    // These three are passed wrapped by bvg.O00000Oo instead of being resolved here.
    // AppSettingsManager reads them through O00000Oo() each time it uses them.
    AppSettingsMembersInjector.injectSessionHolder(instance,
        bvg.O00000Oo(sessionProvider));
    AppSettingsMembersInjector.injectDeviceInfoHolder(instance,
        bvg.O00000Oo(deviceInfoProvider));
    AppSettingsMembersInjector.injectHttpServerHolder(instance,
        bvg.O00000Oo(httpServerProvider));
    return instance;
  }

  /**
   * Stores the providers only; nothing is resolved until O00000Oo is called.
   */
  public static AppSettingsManagerFactory create(cci<Application> applicationProvider,
      cci<Database> databaseProvider, cci<AiOptions> settingsStoreProvider,
      cci<MuseHttpService> apiServiceProvider,
      cci<WebSocketManager> networkConfigProvider, cci<sy> signerProvider,
      cci<PackageRepository> sessionProvider,
      cci<PlayerManager> deviceInfoProvider, cci<DnsHttpServer> httpServerProvider) {
    return new AppSettingsManagerFactory(applicationProvider, databaseProvider, settingsStoreProvider, apiServiceProvider, networkConfigProvider, signerProvider, sessionProvider, deviceInfoProvider, httpServerProvider);
  }
}
