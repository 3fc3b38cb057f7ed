/*
 * Writes the package-private fields of PresentationManager; the factory calls both right after
 * construction.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

public final class PresentationManagerInjector {
  public static void injectApplication(PresentationManager instance,
      Application application) {
    instance.application = application;
  }

  public static void injectDeviceSupport(PresentationManager instance,
      PlayerManager deviceSupport) {
    instance.deviceSupport = deviceSupport;
  }

}
