/*
 * Builds PlaySettingsViewModel objects for Dagger. get() and newViewModel() each create a new
 * instance and fill its AiOptions, AiManager and Database fields from the three stored providers
 * via PlaySettingsViewModel_MembersInjector.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaySettingsViewModel_Factory implements Factory {
    /**
     * One provider per injected field: settingsProvider supplies AiOptions and aiProvider supplies
     * the AiManager.
     */
    private final Provider<com.belbevio.muse.desktop.AiOptions> settingsProvider;
    private final Provider<com.belbevio.muse.desktop.feature.ai.AiManager> aiProvider;
    private final Provider<com.belbevio.muse.desktop.db.Database> databaseProvider;

    public PlaySettingsViewModel_Factory(Provider<com.belbevio.muse.desktop.AiOptions> settingsProvider,
               Provider<com.belbevio.muse.desktop.feature.ai.AiManager> aiProvider,
               Provider<com.belbevio.muse.desktop.db.Database> databaseProvider) {
        this.settingsProvider = settingsProvider;
        this.aiProvider = aiProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Returns Object because Factory is implemented raw; newViewModel gives the typed result and
     * builds it the same way.
     */
    @Override
    public Object get() {
        return newViewModel();
    }

    public PlaySettingsViewModel newViewModel() {
        return provideInstance(settingsProvider, aiProvider, databaseProvider);
    }

    /**
     * Each provider is asked once per call, in the order settings, AI manager, database. If one
     * throws, the half-filled instance is dropped and the exception propagates.
     */
    public static PlaySettingsViewModel provideInstance(Provider<com.belbevio.muse.desktop.AiOptions> settingsProvider,
                                      Provider<com.belbevio.muse.desktop.feature.ai.AiManager> aiProvider,
                                      Provider<com.belbevio.muse.desktop.db.Database> databaseProvider) {
        PlaySettingsViewModel instance = new PlaySettingsViewModel();
        PlaySettingsViewModel_MembersInjector.injectSettings(instance, settingsProvider.get());
        PlaySettingsViewModel_MembersInjector.injectAiManager(instance, aiProvider.get());
        PlaySettingsViewModel_MembersInjector.injectDatabase(instance, databaseProvider.get());
        return instance;
    }

    /**
     * Static alternative to the constructor; it resolves no dependency until get() is called.
     */
    public static PlaySettingsViewModel_Factory create(Provider<com.belbevio.muse.desktop.AiOptions> settingsProvider,
                             Provider<com.belbevio.muse.desktop.feature.ai.AiManager> aiProvider,
                             Provider<com.belbevio.muse.desktop.db.Database> databaseProvider) {
        return new PlaySettingsViewModel_Factory(settingsProvider, aiProvider, databaseProvider);
    }
}
