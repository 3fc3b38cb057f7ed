package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Produces MainHelper instances built from five providers.
 */
public final class VodControllerFactory implements bvh {
    private final cci<Application> application;

    private final cci<VodStateHolder> vodState;

    private final cci<SettingsStore> dataSource;

    private final cci<AppSettingsManager> playerState;

    private final cci<AppConfig3> dependency;

    @Override
    public Object O00000Oo() {
        return get();
    }

    public VodControllerFactory(cci<Application> application,
            cci<VodStateHolder> vodState, cci<SettingsStore> dataSource,
            cci<AppSettingsManager> playerState, cci<AppConfig3> dependency) {
        this.application = application;
        this.vodState = vodState;
        this.dataSource = dataSource;
        this.playerState = playerState;
        this.dependency = dependency;
    }

    public MainHelper get() {
        return newInstance(application, vodState, dataSource, playerState, dependency);
    }

    public static MainHelper newInstance(cci<Application> application,
            cci<VodStateHolder> vodState, cci<SettingsStore> dataSource,
            cci<AppSettingsManager> playerState, cci<AppConfig3> dependency) {
        // Each dependency is fetched from its provider at this call, in constructor order:
        // application, state, settings, player state, config.
        return new MainHelper(application.O00000Oo(), vodState.O00000Oo(), dataSource.O00000Oo(),
                playerState.O00000Oo(), dependency.O00000Oo());
    }

    public static VodControllerFactory create(cci<Application> application,
            cci<VodStateHolder> vodState, cci<SettingsStore> dataSource,
            cci<AppSettingsManager> playerState, cci<AppConfig3> dependency) {
        // Only stores the providers.
        return new VodControllerFactory(application, vodState, dataSource, playerState, dependency);
    }
}
