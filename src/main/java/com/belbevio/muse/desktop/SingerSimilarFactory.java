package com.belbevio.muse.desktop;

import android.app.Application;

// 歌手相似
// 产生和SingerSimilar实例的地方
public final class SingerSimilarFactory implements Factory {
    private final Provider2<Application> applicationProvider;

    @Override
    public Object create() {
        return get();
    }

    public SingerSimilarFactory(Provider2<Application> applicationProvider) {

        this.applicationProvider = applicationProvider;
    }

    public SingerSimilar get() {
        return newSingerSimilar(applicationProvider);
    }

    public static SingerSimilar newSingerSimilar(Provider2<Application> applicationProvider) {
        return new SingerSimilar(applicationProvider.get());
    }

    public static SingerSimilarFactory create(Provider2<Application> applicationProvider) {
        return new SingerSimilarFactory(applicationProvider);
    }
}
