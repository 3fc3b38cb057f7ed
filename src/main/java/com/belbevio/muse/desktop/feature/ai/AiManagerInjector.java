package com.belbevio.muse.desktop.feature.ai;

import com.belbevio.muse.desktop.AiOptions;
import com.belbevio.muse.desktop.DeviceRepository;

import dagger.Lazy;

/**
 * Writes AiManager's package-private fields directly. The overload is chosen by the static type of
 * the argument, one per field.
 */
public final class AiManagerInjector {
    public static void inject(AiManager instance, MiTokenProvider miAiHelper) {
        instance.miAiHelper = miAiHelper;
    }

    public static void inject(AiManager instance, Lazy<DeviceRepository> aiSettingsHolder) {
        instance.aiSettingsHolder = aiSettingsHolder;
    }

    public static void inject(AiManager instance, AiOptions aiOptions) {
        instance.aiOptions = aiOptions;
    }
}
