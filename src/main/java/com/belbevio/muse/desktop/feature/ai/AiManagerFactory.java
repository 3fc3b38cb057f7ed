package com.belbevio.muse.desktop.feature.ai;

import android.app.Application;

import com.belbevio.muse.desktop.AiOptions;
import com.belbevio.muse.desktop.DeviceRepository;
import com.belbevio.muse.desktop.bvg;
import com.belbevio.muse.desktop.bvh;
import com.belbevio.muse.desktop.cci;
import com.belbevio.muse.desktop.db.Database;

public final class AiManagerFactory implements bvh {
  private final cci<Application> applicationProvider;

  private final cci<Database> settingsProvider;

  private final cci<MiTokenProvider> miAiHelperProvider;

  private final cci<DeviceRepository> aiSettingsProvider;

  private final cci<AiOptions> aiOptionsProvider;

  public AiManagerFactory(
      cci<Application> applicationProvider,
      cci<Database> settingsProvider,
      cci<MiTokenProvider> miAiHelperProvider,
      cci<DeviceRepository> aiSettingsProvider,
      cci<AiOptions> aiOptionsProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.miAiHelperProvider = miAiHelperProvider;
    this.aiSettingsProvider = aiSettingsProvider;
    this.aiOptionsProvider = aiOptionsProvider;
  }

  @Override
  public Object O00000Oo() {
    return get();
  }

  public AiManager get() {
    return newInstance(applicationProvider, settingsProvider, miAiHelperProvider, aiSettingsProvider, aiOptionsProvider);
  }

  public static AiManagerFactory create(
      cci<Application> applicationProvider,
      cci<Database> settingsProvider,
      cci<MiTokenProvider> miAiHelperProvider,
      cci<DeviceRepository> aiSettingsProvider,
      cci<AiOptions> aiOptionsProvider) {
    return new AiManagerFactory(
        applicationProvider, settingsProvider, miAiHelperProvider, aiSettingsProvider, aiOptionsProvider);
  }

  public static AiManager newInstance(cci<Application> applicationProvider,
                                      cci<Database> settingsProvider, cci<MiTokenProvider> miAiHelperProvider,
                                      cci<DeviceRepository> aiSettingsProvider, cci<AiOptions> aiOptionsProvider) {
    AiManager instance = new AiManager(applicationProvider.O00000Oo(), settingsProvider.O00000Oo());
    AiManagerInjector.inject(instance, miAiHelperProvider.O00000Oo());
    AiManagerInjector.inject(instance, bvg.O00000Oo(aiSettingsProvider));
    AiManagerInjector.inject(instance, aiOptionsProvider.O00000Oo());
    return instance;
  }
}
