/*
 * Supplies HomeViewModel instances through Dagger's Factory interface and keeps one provider per
 * dependency. Each get() or newViewModel() builds a fresh view model, asks every provider once for
 * its instance and stores each one through HomeViewModel_MembersInjector. The factory keeps no
 * view model of its own, so two calls give two distinct objects; they share dependencies only if
 * the providers return the same ones.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory {
    /**
     * Providers are kept rather than their values, so each dependency is resolved only when a view
     * model is built.
     */
    private final Provider<com.belbevio.muse.desktop.feature.template.TemplateManager> templateRepoProvider;
    private final Provider<com.belbevio.muse.desktop.SkinBannerRepository> bannerRepoProvider;
    private final Provider<com.belbevio.muse.desktop.AiOptions> settingsProvider;
    private final Provider<com.belbevio.muse.desktop.AppSettingsManager> playlistSourceProvider;
    private final Provider<com.belbevio.muse.desktop.db.Database> databaseProvider;

    public HomeViewModel_Factory(Provider<com.belbevio.muse.desktop.feature.template.TemplateManager> templateRepoProvider,
               Provider<com.belbevio.muse.desktop.SkinBannerRepository> bannerRepoProvider,
               Provider<com.belbevio.muse.desktop.AiOptions> settingsProvider,
               Provider<com.belbevio.muse.desktop.AppSettingsManager> playlistSourceProvider,
               Provider<com.belbevio.muse.desktop.db.Database> databaseProvider) {
        this.templateRepoProvider = templateRepoProvider;
        this.bannerRepoProvider = bannerRepoProvider;
        this.settingsProvider = settingsProvider;
        this.playlistSourceProvider = playlistSourceProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Typed as Object because Factory is used raw here; callers that need a HomeViewModel can call
     * newViewModel instead.
     */
    @Override
    public Object get() {
        return newViewModel();
    }

    public HomeViewModel newViewModel() {
        return provideInstance(templateRepoProvider, bannerRepoProvider, settingsProvider, playlistSourceProvider, databaseProvider);
    }

    /**
     * Providers are read in the order template, banner, settings, playlist source, database; if
     * any get() throws, no view model is returned. The view model is created with its no-argument
     * constructor, so its fields are null until these calls finish.
     */
    public static HomeViewModel provideInstance(Provider<com.belbevio.muse.desktop.feature.template.TemplateManager> templateRepoProvider,
                                      Provider<com.belbevio.muse.desktop.SkinBannerRepository> bannerRepoProvider,
                                      Provider<com.belbevio.muse.desktop.AiOptions> settingsProvider,
                                      Provider<com.belbevio.muse.desktop.AppSettingsManager> playlistSourceProvider,
                                      Provider<com.belbevio.muse.desktop.db.Database> databaseProvider) {
        HomeViewModel instance = new HomeViewModel();
        HomeViewModel_MembersInjector.injectTemplateRepo(instance, templateRepoProvider.get());
        HomeViewModel_MembersInjector.injectBannerRepo(instance, bannerRepoProvider.get());
        HomeViewModel_MembersInjector.injectSettings(instance, settingsProvider.get());
        HomeViewModel_MembersInjector.injectPlaylistSource(instance, playlistSourceProvider.get());
        HomeViewModel_MembersInjector.injectDatabase(instance, databaseProvider.get());
        return instance;
    }

    /**
     * Static entry point that only wraps the five providers; no dependency is created until get().
     */
    public static HomeViewModel_Factory create(Provider<com.belbevio.muse.desktop.feature.template.TemplateManager> templateRepoProvider,
                             Provider<com.belbevio.muse.desktop.SkinBannerRepository> bannerRepoProvider,
                             Provider<com.belbevio.muse.desktop.AiOptions> settingsProvider,
                             Provider<com.belbevio.muse.desktop.AppSettingsManager> playlistSourceProvider,
                             Provider<com.belbevio.muse.desktop.db.Database> databaseProvider) {
        return new HomeViewModel_Factory(templateRepoProvider, bannerRepoProvider, settingsProvider, playlistSourceProvider, databaseProvider);
    }
}
