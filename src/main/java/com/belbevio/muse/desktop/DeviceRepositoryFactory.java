package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;

/**
 * Each O00000Oo call returns a new DeviceRepository, with the Application passed as its Context.
 */
public final class DeviceRepositoryFactory implements bvh {
  private final cci<Application> applicationProvider;

  private final cci<Database> databaseProvider;

  public DeviceRepositoryFactory(cci<Application> applicationProvider,
      cci<Database> databaseProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object O00000Oo() {
    return newDeviceRepository();
  }

  public DeviceRepository newDeviceRepository() {
    return provideDeviceRepository(applicationProvider, databaseProvider);
  }

  public static DeviceRepository provideDeviceRepository(
      cci<Application> applicationProvider, cci<Database> databaseProvider) {
    return new DeviceRepository(applicationProvider.O00000Oo(), databaseProvider.O00000Oo());
  }

  /**
   * Stores the providers only; they are resolved on each O00000Oo call.
   */
  public static DeviceRepositoryFactory create(cci<Application> applicationProvider,
      cci<Database> databaseProvider) {
    return new DeviceRepositoryFactory(applicationProvider, databaseProvider);
  }
}
