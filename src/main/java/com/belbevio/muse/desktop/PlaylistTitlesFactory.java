/*
 * Dagger factory for PlaylistTitles. Each get builds a new instance with the no-argument
 * constructor and then sets its application from the provider, so no instance is shared between
 * calls.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistTitlesFactory implements Factory {
    private final Provider<Application> application;

    @Override
    public Object get() {
        return getPlaylistTitles();
    }

    public PlaylistTitlesFactory(Provider<Application> application) {
        this.application = application;
    }

    public PlaylistTitles getPlaylistTitles() {
        return provide(this.application);
    }

    public static PlaylistTitles provide(Provider<Application> application) {
        PlaylistTitles instance = new PlaylistTitles();
        // Must follow construction: until application is set, getTitle on a known key cannot
        // resolve its string.
        PlaylistTitlesInjector.injectApplication(instance, application.get());
        return instance;
    }

    public static PlaylistTitlesFactory create(Provider<Application> application) {
        return new PlaylistTitlesFactory(application);
    }
}
