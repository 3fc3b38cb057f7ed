/*
 * Writes dependencies straight into RoomServiceController's package-visible fields, one static
 * method per field; the cache argument is stored as statusReporter and the database as localDb.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

public final class AppManagerInjector {
  public static void injectApi(RoomServiceController instance, MuseHttpService api) {
    instance.api = api;
  }

  public static void injectCache(RoomServiceController instance, DeviceManager cache) {
    instance.statusReporter = cache;
  }

  public static void injectDatabase(RoomServiceController instance, Database database) {
    instance.localDb = database;
  }
}
