/*
 * Assigns PermissionRequester's package-private fields one at a time; newPermissionRequester calls
 * these before returning the instance.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import javax.inject.Provider;

public final class PermissionRequesterInjector {
  public static void injectApplication(PermissionRequester instance, Application application) {
    instance.application = application;
  }

  public static void injectDataProvider(PermissionRequester instance,
      Provider<PresentationManager> dataProvider) {
    instance.dataProvider = dataProvider;
  }

  public static void injectConfig(PermissionRequester instance, AppConfig3 config) {
    instance.config = config;
  }
}
