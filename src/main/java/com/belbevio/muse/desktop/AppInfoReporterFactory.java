/*
 * Creates AppInfoReporter instances for Dagger by passing five dependencies to the constructor and
 * then filling two fields through AppInfoReporterMembersInjector. get, newAppInfoReporter and the
 * static provide all end in the same construction. Nothing here caches the result, so every call
 * builds a new reporter. The PlayerManager dependency is handed over as a provider rather than as
 * a resolved instance.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppInfoReporterFactory implements Factory<AppInfoReporter> {
    /**
     * Providers are kept unresolved and asked for their values only when a reporter is built, so
     * dependency lookups happen on each get call.
     */
    private final Provider<Application>        applicationProvider;

    private final Provider<MuseHttpService>    httpServiceProvider;

    private final Provider<AppHelper>          appHelperProvider;

    private final Provider<DeviceRepository>   deviceRepositoryProvider;

    private final Provider<Database>           dbProvider;

    private final Provider<PlayerManager>      playerManagerProvider;

    private final Provider<JsonParser>         jsonParserProvider;

    public AppInfoReporterFactory(Provider<Application> applicationProvider, Provider<MuseHttpService> httpServiceProvider, Provider<AppHelper> appHelperProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<Database> dbProvider, Provider<PlayerManager> playerManagerProvider, Provider<JsonParser> jsonParserProvider) {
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

    /**
     * Static alternative to the constructor that returns a factory holding the same seven
     * providers.
     */
    public static AppInfoReporterFactory create(Provider<Application> applicationProvider, Provider<MuseHttpService> httpServiceProvider, Provider<AppHelper> appHelperProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<Database> dbProvider, Provider<PlayerManager> playerManagerProvider, Provider<JsonParser> jsonParserProvider) {
        return new AppInfoReporterFactory(applicationProvider, httpServiceProvider, appHelperProvider, deviceRepositoryProvider, dbProvider, playerManagerProvider, jsonParserProvider);
    }

    public static AppInfoReporter provide(Provider<Application> applicationProvider, Provider<MuseHttpService> httpServiceProvider, Provider<AppHelper> appHelperProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<Database> dbProvider, Provider<PlayerManager> playerManagerProvider, Provider<JsonParser> jsonParserProvider) {
        // The first five providers are resolved right away and passed in the order of the
        // constructor's parameters.
        AppInfoReporter instance = new AppInfoReporter(applicationProvider.get(), httpServiceProvider.get(), appHelperProvider.get(), deviceRepositoryProvider.get(), dbProvider.get());
        // DoubleCheck makes the reporter resolve PlayerManager lazily on its first get and reuse
        // that value afterwards; each reporter gets its own wrapper.
        AppInfoReporterMembersInjector.setListener(instance, DoubleCheck.provider(playerManagerProvider));
        // Fields are set only after construction, so the AppInfoReporter constructor cannot yet
        // see this JsonParser.
        AppInfoReporterMembersInjector.setHandler(instance, jsonParserProvider.get());
        return instance;
    }
}
