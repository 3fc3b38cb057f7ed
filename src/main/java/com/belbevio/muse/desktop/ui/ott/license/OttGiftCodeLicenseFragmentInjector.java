/*
 * Stores the given AppConfig3 in the licenseInfoDialog field of an OttGiftCodeLicenseFragment,
 * replacing any earlier value.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import com.belbevio.muse.desktop.AppConfig3;

public final class OttGiftCodeLicenseFragmentInjector {
  public static void injectNavigator(OttGiftCodeLicenseFragment target, AppConfig3 navigator) {
    target.licenseInfoDialog = navigator;
  }
}
