/*
 * Dagger factory that builds a new SingerOptions from the provided Application on every get. Each
 * call therefore redoes the label lookups and returns a separate list.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SingerOptionsFactory implements Factory {
    private final Provider<Application> application;

    @Override
    public Object get() {
        return getSingerOptions();
    }

    public SingerOptionsFactory(Provider<Application> application) {
        this.application = application;
    }

    public SingerOptions getSingerOptions() {
        return provide(this.application);
    }

    public static SingerOptions provide(Provider<Application> application) {
        return new SingerOptions(application.get());
    }

    public static SingerOptionsFactory create(Provider<Application> application) {
        return new SingerOptionsFactory(application);
    }
}
