/*
 * Sets the package-private view field on an already built OriginAccompController.
 */
package com.belbevio.muse.desktop;

public final class ControllerInjector {
  public static void injectView(OriginAccompController instance, MuseVolumeManager view) {
    instance.view = view;
  }
}
