/*
 * Builds a new LicenseViewModel on each get() by constructing it empty and then injecting one
 * value from each of the two stored providers. The constructor and create() only keep the
 * providers, and O00000Oo returns what get() returns.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LicenseViewModelProvider implements Factory {
  private final Provider<SettingsStore> licenseRepositoryProvider;

  private final Provider<AppSettingsManager> opRepositoryProvider;

  public Object O00000Oo() {
    return get();
  }

  public LicenseViewModelProvider(Provider<SettingsStore> licenseRepositoryProvider,
      Provider<AppSettingsManager> opRepositoryProvider) {
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.opRepositoryProvider = opRepositoryProvider;
  }

  public LicenseViewModel get() {
    return newInstance(licenseRepositoryProvider, opRepositoryProvider);
  }

  public static LicenseViewModel newInstance(
      Provider<SettingsStore> licenseRepositoryProvider,
      Provider<AppSettingsManager> opRepositoryProvider) {
    LicenseViewModel instance = new LicenseViewModel();
    // Each provider is asked once per instance; without this injection, getLicense and
    // refreshLicense would hit a null field.
    LicenseViewModelInjector.injectLicenseRepository(instance, licenseRepositoryProvider.get());
    LicenseViewModelInjector.injectOpRepository(instance, opRepositoryProvider.get());
    return instance;
  }

  public static LicenseViewModelProvider create(
      Provider<SettingsStore> licenseRepositoryProvider,
      Provider<AppSettingsManager> opRepositoryProvider) {
    return new LicenseViewModelProvider(licenseRepositoryProvider, opRepositoryProvider);
  }
}
