package com.belbevio.muse.desktop;

/**
 * Builds a new LicenseViewModel on each get(), fetching both dependencies from their providers
 * every time. Nothing is cached.
 */
public final class LicenseViewModelProvider implements bvh {
  private final cci<SettingsStore> licenseRepositoryProvider;

  private final cci<AppSettingsManager> opRepositoryProvider;

  @Override
  public Object O00000Oo() {
    return get();
  }

  public LicenseViewModelProvider(cci<SettingsStore> licenseRepositoryProvider,
      cci<AppSettingsManager> opRepositoryProvider) {
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.opRepositoryProvider = opRepositoryProvider;
  }

  public LicenseViewModel get() {
    return newInstance(licenseRepositoryProvider, opRepositoryProvider);
  }

  /**
   * The license repository is injected before the op repository. Both fields stay null until this
   * method returns.
   */
  public static LicenseViewModel newInstance(
      cci<SettingsStore> licenseRepositoryProvider,
      cci<AppSettingsManager> opRepositoryProvider) {
    LicenseViewModel instance = new LicenseViewModel();
    LicenseViewModelInjector.injectLicenseRepository(instance, licenseRepositoryProvider.O00000Oo());
    LicenseViewModelInjector.injectOpRepository(instance, opRepositoryProvider.O00000Oo());
    return instance;
  }

  public static LicenseViewModelProvider create(
      cci<SettingsStore> licenseRepositoryProvider,
      cci<AppSettingsManager> opRepositoryProvider) {
    return new LicenseViewModelProvider(licenseRepositoryProvider, opRepositoryProvider);
  }
}
