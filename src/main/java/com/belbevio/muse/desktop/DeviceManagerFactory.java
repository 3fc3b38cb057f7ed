/*
 * Dagger factory that builds a new DeviceManager from the Application supplied by its provider on
 * each get or provide call; create and provideDeviceManager are static entry points.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceManagerFactory implements Factory {
    private final Provider<Application> applicationProvider;

    public DeviceManagerFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    /**
     * The factory is untyped, so get returns Object; provide gives the typed DeviceManager.
     */
    @Override
    public Object get() {
        return provide();
    }

    public DeviceManager provide() {
        return provideDeviceManager(applicationProvider);
    }

    public static DeviceManager provideDeviceManager(Provider<Application> applicationProvider) {
        return new DeviceManager(applicationProvider.get());
    }

    public static DeviceManagerFactory create(Provider<Application> applicationProvider) {
        return new DeviceManagerFactory(applicationProvider);
    }
}
