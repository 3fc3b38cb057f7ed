/*
 * Builds a RoomServiceController for Dagger in two steps: the Application from its provider goes
 * to the constructor, then the API service, DeviceManager and Database are taken from their
 * providers and assigned through AppManagerInjector. Each get call repeats the whole sequence, so
 * every call yields a new controller and asks each provider again.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppManagerFactory implements Factory<RoomServiceController> {
  private final Provider<Application> applicationProvider;

  private final Provider<MuseHttpService> apiProvider;

  private final Provider<DeviceManager> cacheProvider;

  private final Provider<Database> databaseProvider;

  public AppManagerFactory(Provider<Application> applicationProvider,
      Provider<MuseHttpService> apiProvider, Provider<DeviceManager> cacheProvider,
      Provider<Database> databaseProvider) {
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomServiceController get() {
    return provideInstance();
  }

  public RoomServiceController provideInstance() {
    return injectAndCreate(applicationProvider, apiProvider, cacheProvider, databaseProvider);
  }

  public static RoomServiceController injectAndCreate(
      Provider<Application> applicationProvider, Provider<MuseHttpService> apiProvider,
      Provider<DeviceManager> cacheProvider, Provider<Database> databaseProvider) {
    // The instance has to exist before the field injectors can run, and the DeviceManager ends up
    // in the controller's statusReporter field.
    RoomServiceController manager = new RoomServiceController(applicationProvider.get());
    AppManagerInjector.injectApi(manager, apiProvider.get());
    AppManagerInjector.injectCache(manager, cacheProvider.get());
    AppManagerInjector.injectDatabase(manager, databaseProvider.get());
    return manager;
  }

  /**
   * Static creator that only stores the providers; none of them is called until get runs.
   */
  public static AppManagerFactory create(Provider<Application> applicationProvider,
      Provider<MuseHttpService> apiProvider, Provider<DeviceManager> cacheProvider,
      Provider<Database> databaseProvider) {
    return new AppManagerFactory(applicationProvider, apiProvider, cacheProvider, databaseProvider);
  }
}
