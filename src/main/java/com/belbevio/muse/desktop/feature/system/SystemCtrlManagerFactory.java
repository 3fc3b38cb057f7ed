/*
 * Dagger factory for SystemCtrlManager: each get, provide or O00000Oo call builds a new instance
 * from the Application supplied by the provider, with no caching here.
 */
package com.belbevio.muse.desktop.feature.system;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SystemCtrlManagerFactory implements Factory {
    private final Provider<Application> applicationProvider;

    public Object O00000Oo() {
        return get();
    }

    public SystemCtrlManagerFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public SystemCtrlManager get() {
        return provide(applicationProvider);
    }

    /**
     * The provider is read on every call, so each manager gets whatever Application the provider
     * returns at that moment.
     */
    public static SystemCtrlManager provide(Provider<Application> applicationProvider) {
        return new SystemCtrlManager(applicationProvider.get());
    }

    public static SystemCtrlManagerFactory create(Provider<Application> applicationProvider) {
        return new SystemCtrlManagerFactory(applicationProvider);
    }
}
