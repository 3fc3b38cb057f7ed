/*
 * Assigns the Preferences to a MarqueeViewModel's settings field after construction.
 */
package com.belbevio.muse.desktop;

public final class ModelInjector {
  public static void injectSettings(MarqueeViewModel instance, Preferences settings) {
    instance.settings = settings;
  }
}
