/*
 * Sets the socket client and HTTP service fields of a NetworkTestViewModel after it is built;
 * ServiceFactory3 calls both methods.
 */
package com.belbevio.muse.desktop;

public final class AppServiceInjector {
  public static void injectClient(NetworkTestViewModel instance,
      WebSocketManager client) {
    instance.websocketClient = client;
  }

  public static void injectEngine(NetworkTestViewModel instance,
      MuseHttpService engine) {
    instance.apiService = engine;
  }
}
