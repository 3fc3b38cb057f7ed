/*
 * Assigns the given AppConfig3 directly to the presenter field of an OttExpiredFragment.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import com.belbevio.muse.desktop.AppConfig3;

public final class OttExpiredFragmentInjector {
  public static void injectNavigator(OttExpiredFragment target, AppConfig3 navigator) {
    target.presenter = navigator;
  }
}
