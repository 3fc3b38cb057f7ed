/*
 * Dagger factory that builds a DeviceRepository from the Application and Database providers. Each
 * get() or newDeviceRepository call reads both providers and returns a new instance, and create
 * only stores the providers.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceRepositoryFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<Database> databaseProvider;

  public DeviceRepositoryFactory(Provider<Application> applicationProvider,
      Provider<Database> databaseProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    return newDeviceRepository();
  }

  public DeviceRepository newDeviceRepository() {
    return provideDeviceRepository(applicationProvider, databaseProvider);
  }

  public static DeviceRepository provideDeviceRepository(
      Provider<Application> applicationProvider, Provider<Database> databaseProvider) {
    // No fields are injected afterwards; the constructor receives everything it uses.
    return new DeviceRepository(applicationProvider.get(), databaseProvider.get());
  }

  public static DeviceRepositoryFactory create(Provider<Application> applicationProvider,
      Provider<Database> databaseProvider) {
    return new DeviceRepositoryFactory(applicationProvider, databaseProvider);
  }
}
