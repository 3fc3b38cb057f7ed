/*
 * Creates NetworkTestViewModel instances for dependency injection: each get() builds a new one
 * from the Application provider, then sets its socket client and HTTP service through
 * AppServiceInjector.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory3 implements Factory<NetworkTestViewModel> {
  private final Provider<Application> application;

  private final Provider<WebSocketManager> client;

  private final Provider<MuseHttpService> engine;

  public ServiceFactory3(Provider<Application> application,
      Provider<WebSocketManager> client, Provider<MuseHttpService> engine) {
    this.application = application;
    this.client = client;
    this.engine = engine;
  }

  @Override
  public NetworkTestViewModel get() {
    return createService(application, client, engine);
  }

  public static ServiceFactory3 create(Provider<Application> application,
      Provider<WebSocketManager> client, Provider<MuseHttpService> engine) {
    return new ServiceFactory3(application, client, engine);
  }

  /**
   * Unlike the other two values, the Application is passed to the constructor, so it is available
   * before the two injected fields are set. Each provider is read once per call.
   */
  public static NetworkTestViewModel createService(Provider<Application> application,
      Provider<WebSocketManager> client, Provider<MuseHttpService> engine) {
    NetworkTestViewModel instance = new NetworkTestViewModel(application.get());
    AppServiceInjector.injectClient(instance, client.get());
    AppServiceInjector.injectEngine(instance, engine.get());
    return instance;
  }
}
