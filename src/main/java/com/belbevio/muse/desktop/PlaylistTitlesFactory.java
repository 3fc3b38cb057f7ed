package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Builds a new PlaylistTitles on every get().
 */
public final class PlaylistTitlesFactory implements Factory {
    private final Provider2<Application> application;

    @Override
    public Object get() {
        return getPlaylistTitles();
    }

    public PlaylistTitlesFactory(Provider2<Application> application) {
        this.application = application;
    }

    public PlaylistTitles getPlaylistTitles() {
        return provide(this.application);
    }

    public static PlaylistTitles provide(Provider2<Application> application) {
        PlaylistTitles instance = new PlaylistTitles();
        // Must run before getTitle is called, because construction leaves application null.
        PlaylistTitlesInjector.injectApplication(instance, application.get());
        return instance;
    }

    public static PlaylistTitlesFactory create(Provider2<Application> application) {
        return new PlaylistTitlesFactory(application);
    }
}
