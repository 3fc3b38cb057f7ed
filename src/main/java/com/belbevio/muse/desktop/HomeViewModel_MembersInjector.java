/*
 * Assigns HomeViewModel's five package-private dependency fields, one method per field, as called
 * by HomeViewModel_Factory.provideInstance. Each call overwrites the field with no null check, so
 * a null argument leaves that field null and any later use of it throws.
 */
package com.belbevio.muse.desktop;

public final class HomeViewModel_MembersInjector {
    public static void injectTemplateRepo(HomeViewModel instance, com.belbevio.muse.desktop.feature.template.TemplateManager templateRepo) {
        instance.templateRepo = templateRepo;
    }

    public static void injectBannerRepo(HomeViewModel instance, com.belbevio.muse.desktop.SkinBannerRepository bannerRepo) {
        instance.bannerRepo = bannerRepo;
    }

    public static void injectSettings(HomeViewModel instance, com.belbevio.muse.desktop.AiOptions settings) {
        instance.settings = settings;
    }

    public static void injectPlaylistSource(HomeViewModel instance, com.belbevio.muse.desktop.AppSettingsManager playlistSource) {
        instance.playlistSource = playlistSource;
    }

    public static void injectDatabase(HomeViewModel instance, com.belbevio.muse.desktop.db.Database database) {
        instance.database = database;
    }
}
