/*
 * Supplies LightController instances for dependency injection. The factory is one shared INSTANCE,
 * but each get() creates a new LightController with no PlayCtrl set.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;

public final class LightControllerProvider implements Factory {
  private static final LightControllerProvider INSTANCE = new LightControllerProvider();

  /**
   * Returns the same result as get(), typed as Object.
   */
  public Object O00000Oo() {
    return get();
  }

  public LightController get() {
    return provideLightController();
  }

  public static LightControllerProvider create() {
    return INSTANCE;
  }

  public static LightController provideLightController() {
    return new LightController();
  }
}
