/*
 * Sets PlaySettingsViewModel's three dependency fields, one per method; the settings method writes
 * the aiOptions field, and each call replaces whatever value the field held.
 */
package com.belbevio.muse.desktop;

public final class PlaySettingsViewModel_MembersInjector {
    public static void injectSettings(PlaySettingsViewModel instance, com.belbevio.muse.desktop.AiOptions settings) {
        instance.aiOptions = settings;
    }

    public static void injectAiManager(PlaySettingsViewModel instance, com.belbevio.muse.desktop.feature.ai.AiManager aiManager) {
        instance.aiManager = aiManager;
    }

    public static void injectDatabase(PlaySettingsViewModel instance, com.belbevio.muse.desktop.db.Database database) {
        instance.database = database;
    }
}
