package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;

/**
 * Every get() builds a new AppInfoReporter; nothing is cached here.
 */
public final class AppInfoReporterFactory implements Factory<AppInfoReporter> {
    private final Provider2<Application>        applicationProvider;

    private final Provider2<MuseHttpService>    httpServiceProvider;

    private final Provider2<AppHelper>          appHelperProvider;

    private final Provider2<DeviceRepository>   deviceRepositoryProvider;

    private final Provider2<Database>           dbProvider;

    private final Provider2<PlayerManager>      playerManagerProvider;

    private final Provider2<JsonParser>         jsonParserProvider;

    public AppInfoReporterFactory(Provider2<Application> applicationProvider, Provider2<MuseHttpService> httpServiceProvider, Provider2<AppHelper> appHelperProvider, Provider2<DeviceRepository> deviceRepositoryProvider, Provider2<Database> dbProvider, Provider2<PlayerManager> playerManagerProvider, Provider2<JsonParser> jsonParserProvider) {
        this.applicationProvider        = applicationProvider;
        this.httpServiceProvider        = httpServiceProvider;
        this.appHelperProvider          = appHelperProvider;
        this.deviceRepositoryProvider   = deviceRepositoryProvider;
        this.dbProvider                 = dbProvider;
        this.playerManagerProvider      = playerManagerProvider;
        this.jsonParserProvider         = jsonParserProvider;
    }

    @Override
    public AppInfoReporter get() {
        return newAppInfoReporter();
    }

    public AppInfoReporter newAppInfoReporter() {
        return provide(applicationProvider, httpServiceProvider, appHelperProvider, deviceRepositoryProvider, dbProvider, playerManagerProvider, jsonParserProvider);
    }

    public static AppInfoReporterFactory create(Provider2<Application> applicationProvider, Provider2<MuseHttpService> httpServiceProvider, Provider2<AppHelper> appHelperProvider, Provider2<DeviceRepository> deviceRepositoryProvider, Provider2<Database> dbProvider, Provider2<PlayerManager> playerManagerProvider, Provider2<JsonParser> jsonParserProvider) {
        return new AppInfoReporterFactory(applicationProvider, httpServiceProvider, appHelperProvider, deviceRepositoryProvider, dbProvider, playerManagerProvider, jsonParserProvider);
    }

    /**
     * Construction takes five dependencies, then two fields are set, so the reporter is incomplete
     * until both injector calls have run.
     */
    public static AppInfoReporter provide(Provider2<Application> applicationProvider, Provider2<MuseHttpService> httpServiceProvider, Provider2<AppHelper> appHelperProvider, Provider2<DeviceRepository> deviceRepositoryProvider, Provider2<Database> dbProvider, Provider2<PlayerManager> playerManagerProvider, Provider2<JsonParser> jsonParserProvider) {
        AppInfoReporter instance = new AppInfoReporter(applicationProvider.get(), httpServiceProvider.get(), appHelperProvider.get(), deviceRepositoryProvider.get(), dbProvider.get());
        // PlayerManager is handed over as a Provider rather than resolved here with get(), unlike
        // the other six dependencies.
        AppInfoReporterMembersInjector.setListener(instance, ProviderHelper.unwrap(playerManagerProvider));
        // The JsonParser is resolved now, once for each reporter built.
        AppInfoReporterMembersInjector.setHandler(instance, jsonParserProvider.get());
        return instance;
    }
}
