/*
 * Writes the settings store and the settings manager into a LicenseViewModel's package-private
 * fields after construction, with one static setter per field.
 */
package com.belbevio.muse.desktop;

public final class LicenseViewModelInjector {
  public static void injectLicenseRepository(LicenseViewModel instance,
      SettingsStore licenseRepository) {
    instance.licenseRepository = licenseRepository;
  }

  public static void injectOpRepository(LicenseViewModel instance,
      AppSettingsManager opRepository) {
    instance.opRepository = opRepository;
  }
}
