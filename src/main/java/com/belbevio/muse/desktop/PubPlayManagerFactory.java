/*
 * Dagger factory that builds a new PubPlayManager on each get call from providers for
 * VodStateHolder, PubPlayService and DnsHttpServer.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PubPlayManagerFactory implements Factory {
  private final Provider<VodStateHolder> settingsProvider;

  private final Provider<PubPlayService> apiProvider;

  private final Provider<DnsHttpServer> httpServerProvider;

  public PubPlayManagerFactory(Provider<VodStateHolder> settingsProvider,
      Provider<PubPlayService> apiProvider, Provider<DnsHttpServer> httpServerProvider) {
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
    this.httpServerProvider = httpServerProvider;
  }

  @Override
  public Object get() {
    return createPubPlayManager();
  }
  
  public PubPlayManager createPubPlayManager() {
    return newPubPlayManager(settingsProvider, apiProvider, httpServerProvider);
  }

  public static PubPlayManager newPubPlayManager(Provider<VodStateHolder> settingsProvider,
      Provider<PubPlayService> apiProvider, Provider<DnsHttpServer> httpServerProvider) {
    // The manager has a no-argument constructor, and its settings, api and httpServer fields are
    // filled afterwards through the injector, so its constructor and field initializers must not
    // use them.
    PubPlayManager instance = new PubPlayManager();
    // Each provider's get is called once for every manager built.
    PubPlayManagerInjector.injectSettings(instance, settingsProvider.get());
    PubPlayManagerInjector.injectApi(instance, apiProvider.get());
    PubPlayManagerInjector.injectHttpServer(instance, httpServerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no manager is built until get or createPubPlayManager is called.
   */
  public static PubPlayManagerFactory create(Provider<VodStateHolder> settingsProvider,
      Provider<PubPlayService> apiProvider, Provider<DnsHttpServer> httpServerProvider) {
    return new PubPlayManagerFactory(settingsProvider, apiProvider, httpServerProvider);
  }
}
