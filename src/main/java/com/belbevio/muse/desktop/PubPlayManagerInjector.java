package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.DnsHttpServer;

/**
 * Sets PubPlayManager's package-private dependency fields one at a time after construction; each
 * method overwrites its field with whatever it is given, including null.
 */
public final class PubPlayManagerInjector {
  public static void injectSettings(PubPlayManager instance, VodStateHolder settings) {
    instance.settings = settings;
  }

  public static void injectApi(PubPlayManager instance, PubPlayService api) {
    instance.api = api;
  }

  public static void injectHttpServer(PubPlayManager instance, DnsHttpServer httpServer) {
    instance.httpServer = httpServer;
  }
}
