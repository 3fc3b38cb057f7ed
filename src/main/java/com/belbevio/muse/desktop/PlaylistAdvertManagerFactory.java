package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Each get() builds a new PlaylistAdvertManager. Sharing one instance is up to the caller's
 * scoping.
 */
public final class PlaylistAdvertManagerFactory implements Factory<PlaylistAdvertManager> {
    private final Provider2<Application> applicationProvider;

    private final Provider2<MuseHttpService> advertServiceProvider;

    public PlaylistAdvertManagerFactory(
            Provider2<Application> applicationProvider, Provider2<MuseHttpService> advertServiceProvider) {
        this.applicationProvider = applicationProvider;
        this.advertServiceProvider = advertServiceProvider;
    }

    @Override
    public PlaylistAdvertManager get() {
        return newInstance(applicationProvider, advertServiceProvider);
    }

    public static PlaylistAdvertManagerFactory create(
            Provider2<Application> applicationProvider, Provider2<MuseHttpService> advertServiceProvider) {
        return new PlaylistAdvertManagerFactory(applicationProvider, advertServiceProvider);
    }

    /**
     * Both providers are resolved at call time, so each call uses whatever application and service
     * they supply then.
     */
    public static PlaylistAdvertManager newInstance(
            Provider2<Application> applicationProvider, Provider2<MuseHttpService> advertServiceProvider) {
        return new PlaylistAdvertManager(applicationProvider.get(), advertServiceProvider.get());
    }
}
