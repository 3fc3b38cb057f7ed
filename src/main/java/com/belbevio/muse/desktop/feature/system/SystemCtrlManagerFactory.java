package com.belbevio.muse.desktop.feature.system;

import android.app.Application;

import com.belbevio.muse.desktop.Factory;
import com.belbevio.muse.desktop.Provider2;

/**
 * Builds SystemCtrlManager from the provided Application. There is no caching, so every get
 * creates a new instance.
 */
public final class SystemCtrlManagerFactory implements Factory {
    private final Provider2<Application> applicationProvider;

    /**
     * Delegates to get(), so it also yields a fresh instance.
     */
    @Override
    public Object O00000Oo() {
        return get();
    }

    public SystemCtrlManagerFactory(Provider2<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public SystemCtrlManager get() {
        return provide(applicationProvider);
    }

    public static SystemCtrlManager provide(Provider2<Application> applicationProvider) {
        return new SystemCtrlManager(applicationProvider.O00000Oo());
    }

    public static SystemCtrlManagerFactory create(Provider2<Application> applicationProvider) {
        return new SystemCtrlManagerFactory(applicationProvider);
    }
}
