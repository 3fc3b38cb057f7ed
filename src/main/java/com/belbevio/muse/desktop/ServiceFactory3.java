package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Factory for NetworkTestViewModel that holds only providers; nothing is resolved until get is
 * called.
 */
public final class ServiceFactory3 implements InstanceFactory<NetworkTestViewModel> {
  private final InstanceProvider<Application> application;

  private final InstanceProvider<WebSocketManager> client;

  private final InstanceProvider<MuseHttpService> engine;

  public ServiceFactory3(InstanceProvider<Application> application,
      InstanceProvider<WebSocketManager> client, InstanceProvider<MuseHttpService> engine) {
    this.application = application;
    this.client = client;
    this.engine = engine;
  }

  @Override
  public NetworkTestViewModel get() {
    return createService(application, client, engine);
  }

  public static ServiceFactory3 create(InstanceProvider<Application> application,
      InstanceProvider<WebSocketManager> client, InstanceProvider<MuseHttpService> engine) {
    return new ServiceFactory3(application, client, engine);
  }

  /**
   * The application goes to the constructor, while client and engine are set as fields afterwards.
   * Each provider is read once per call, so every call yields a fresh model.
   */
  public static NetworkTestViewModel createService(InstanceProvider<Application> application,
      InstanceProvider<WebSocketManager> client, InstanceProvider<MuseHttpService> engine) {
    NetworkTestViewModel instance = new NetworkTestViewModel(application.get());
    AppServiceInjector.injectClient(instance, client.get());
    AppServiceInjector.injectEngine(instance, engine.get());
    return instance;
  }
}
