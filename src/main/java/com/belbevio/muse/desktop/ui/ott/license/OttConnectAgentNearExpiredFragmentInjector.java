/*
 * Writes the given SettingsStore straight into the licenseStatus field of an
 * OttConnectAgentNearExpiredFragment, with no checks.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import com.belbevio.muse.desktop.SettingsStore;

public final class OttConnectAgentNearExpiredFragmentInjector {
  public static void injectNavigator(OttConnectAgentNearExpiredFragment target,
      SettingsStore navigator) {
    target.licenseStatus = navigator;
  }
}
