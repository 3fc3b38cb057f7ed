/*
 * Dagger factory that builds a PlaylistAdvertManager from providers of the Application and the
 * MuseHttpService.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistAdvertManagerFactory implements Factory<PlaylistAdvertManager> {
    private final Provider<Application> applicationProvider;

    private final Provider<MuseHttpService> advertServiceProvider;

    public PlaylistAdvertManagerFactory(
            Provider<Application> applicationProvider, Provider<MuseHttpService> advertServiceProvider) {
        this.applicationProvider = applicationProvider;
        this.advertServiceProvider = advertServiceProvider;
    }

    /**
     * Each call constructs a new manager. This factory caches nothing.
     */
    @Override
    public PlaylistAdvertManager get() {
        return newInstance(applicationProvider, advertServiceProvider);
    }

    /**
     * Static entry point that wraps the two providers in a new factory.
     */
    public static PlaylistAdvertManagerFactory create(
            Provider<Application> applicationProvider, Provider<MuseHttpService> advertServiceProvider) {
        return new PlaylistAdvertManagerFactory(applicationProvider, advertServiceProvider);
    }

    public static PlaylistAdvertManager newInstance(
            Provider<Application> applicationProvider, Provider<MuseHttpService> advertServiceProvider) {
        // Pulls the current Application first, then the service, and passes both to the
        // constructor.
        return new PlaylistAdvertManager(applicationProvider.get(), advertServiceProvider.get());
    }
}
