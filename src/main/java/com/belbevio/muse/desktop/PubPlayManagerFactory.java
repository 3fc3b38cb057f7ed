package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;

/**
 * Builds a new PubPlayManager on every call and reads each dependency from its provider at that
 * moment.
 */
public final class PubPlayManagerFactory implements bvh {
  private final cci<VodStateHolder> settingsProvider;

  private final cci<PubPlayService> apiProvider;

  private final cci<DnsHttpServer> httpServerProvider;

  public PubPlayManagerFactory(cci<VodStateHolder> settingsProvider,
      cci<PubPlayService> apiProvider, cci<DnsHttpServer> httpServerProvider) {
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
    this.httpServerProvider = httpServerProvider;
  }

  @Override
  public Object O00000Oo() {
    return createPubPlayManager();
  }
  
  public PubPlayManager createPubPlayManager() {
    return newPubPlayManager(settingsProvider, apiProvider, httpServerProvider);
  }

  public static PubPlayManager newPubPlayManager(cci<VodStateHolder> settingsProvider,
      cci<PubPlayService> apiProvider, cci<DnsHttpServer> httpServerProvider) {
    // The manager only has the default constructor, so dependencies are assigned to fields
    // afterwards. Nothing may use the manager before these three lines run.
    PubPlayManager instance = new PubPlayManager();
    PubPlayManagerInjector.injectSettings(instance, settingsProvider.O00000Oo());
    PubPlayManagerInjector.injectApi(instance, apiProvider.O00000Oo());
    PubPlayManagerInjector.injectHttpServer(instance, httpServerProvider.O00000Oo());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until a manager is created.
   */
  public static PubPlayManagerFactory create(cci<VodStateHolder> settingsProvider,
      cci<PubPlayService> apiProvider, cci<DnsHttpServer> httpServerProvider) {
    return new PubPlayManagerFactory(settingsProvider, apiProvider, httpServerProvider);
  }
}
