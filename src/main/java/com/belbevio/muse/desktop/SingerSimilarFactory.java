/*
 * Dagger-style factory: each get() or instance create() builds a new SingerSimilar from the
 * Application the provider supplies at that moment. Static create() only wraps the provider, and
 * newSingerSimilar does the construction.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

// 歌手相似
// 产生和SingerSimilar实例的地方
public final class SingerSimilarFactory implements Factory {
    private final Provider<Application> applicationProvider;

    public Object create() {
        return get();
    }

    public SingerSimilarFactory(Provider<Application> applicationProvider) {

        this.applicationProvider = applicationProvider;
    }

    public SingerSimilar get() {
        return newSingerSimilar(applicationProvider);
    }

    public static SingerSimilar newSingerSimilar(Provider<Application> applicationProvider) {
        return new SingerSimilar(applicationProvider.get());
    }

    public static SingerSimilarFactory create(Provider<Application> applicationProvider) {
        return new SingerSimilarFactory(applicationProvider);
    }
}
