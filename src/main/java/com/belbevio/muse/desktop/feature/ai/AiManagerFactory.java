/*
 * Builds a new AiManager each time get is called. Application and Database come from providers and
 * go to the constructor. The Mi token helper, a lazily resolved DeviceRepository and AiOptions are
 * then set on the new instance through AiManagerInjector. No instance is cached here, so any
 * scoping belongs to whoever holds the factory.
 */
package com.belbevio.muse.desktop.feature.ai;

import android.app.Application;

import com.belbevio.muse.desktop.AiOptions;
import com.belbevio.muse.desktop.DeviceRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.belbevio.muse.desktop.db.Database;

public final class AiManagerFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<Database> settingsProvider;

  private final Provider<MiTokenProvider> miAiHelperProvider;

  private final Provider<DeviceRepository> aiSettingsProvider;

  private final Provider<AiOptions> aiOptionsProvider;

  public AiManagerFactory(
      Provider<Application> applicationProvider,
      Provider<Database> settingsProvider,
      Provider<MiTokenProvider> miAiHelperProvider,
      Provider<DeviceRepository> aiSettingsProvider,
      Provider<AiOptions> aiOptionsProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.miAiHelperProvider = miAiHelperProvider;
    this.aiSettingsProvider = aiSettingsProvider;
    this.aiOptionsProvider = aiOptionsProvider;
  }

  /**
   * Returns exactly what get returns, typed as Object.
   */
  public Object O00000Oo() {
    return get();
  }

  public AiManager get() {
    // The providers themselves are passed on, so every call resolves them again and yields a new
    // AiManager.
    return newInstance(applicationProvider, settingsProvider, miAiHelperProvider, aiSettingsProvider, aiOptionsProvider);
  }

  public static AiManagerFactory create(
      Provider<Application> applicationProvider,
      Provider<Database> settingsProvider,
      Provider<MiTokenProvider> miAiHelperProvider,
      Provider<DeviceRepository> aiSettingsProvider,
      Provider<AiOptions> aiOptionsProvider) {
    return new AiManagerFactory(
        applicationProvider, settingsProvider, miAiHelperProvider, aiSettingsProvider, aiOptionsProvider);
  }

  public static AiManager newInstance(Provider<Application> applicationProvider,
                                      Provider<Database> settingsProvider, Provider<MiTokenProvider> miAiHelperProvider,
                                      Provider<DeviceRepository> aiSettingsProvider, Provider<AiOptions> aiOptionsProvider) {
    // Constructor arguments come first and field injection follows; AiManager.init reads the
    // injected miAiHelper and aiSettingsHolder, so it must not run before these lines.
    AiManager instance = new AiManager(applicationProvider.get(), settingsProvider.get());
    AiManagerInjector.inject(instance, miAiHelperProvider.get());
    // DoubleCheck.lazy wraps the provider so the DeviceRepository is fetched on the first get of
    // this Lazy and then reused by it.
    AiManagerInjector.inject(instance, DoubleCheck.lazy(aiSettingsProvider));
    AiManagerInjector.inject(instance, aiOptionsProvider.get());
    return instance;
  }
}
