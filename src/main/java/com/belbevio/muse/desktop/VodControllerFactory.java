/*
 * Dagger factory that produces MainHelper instances. Each get() call reads one value from each of
 * the five providers: application, vod state, settings store, player state and config. It passes
 * them straight to the MainHelper constructor in that order. create only stores the providers.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VodControllerFactory implements Factory {
    private final Provider<Application> application;

    private final Provider<VodStateHolder> vodState;

    private final Provider<SettingsStore> dataSource;

    private final Provider<AppSettingsManager> playerState;

    private final Provider<AppConfig3> dependency;

    public Object O00000Oo() {
        return get();
    }

    public VodControllerFactory(Provider<Application> application,
            Provider<VodStateHolder> vodState, Provider<SettingsStore> dataSource,
            Provider<AppSettingsManager> playerState, Provider<AppConfig3> dependency) {
        this.application = application;
        this.vodState = vodState;
        this.dataSource = dataSource;
        this.playerState = playerState;
        this.dependency = dependency;
    }

    /**
     * Not cached: every call builds a new MainHelper from fresh provider values, though those
     * providers may return shared objects.
     */
    public MainHelper get() {
        return newInstance(application, vodState, dataSource, playerState, dependency);
    }

    public static MainHelper newInstance(Provider<Application> application,
            Provider<VodStateHolder> vodState, Provider<SettingsStore> dataSource,
            Provider<AppSettingsManager> playerState, Provider<AppConfig3> dependency) {
        return new MainHelper(application.get(), vodState.get(), dataSource.get(),
                playerState.get(), dependency.get());
    }

    public static VodControllerFactory create(Provider<Application> application,
            Provider<VodStateHolder> vodState, Provider<SettingsStore> dataSource,
            Provider<AppSettingsManager> playerState, Provider<AppConfig3> dependency) {
        return new VodControllerFactory(application, vodState, dataSource, playerState, dependency);
    }
}
