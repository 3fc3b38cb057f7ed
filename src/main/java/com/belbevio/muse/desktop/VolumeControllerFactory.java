/*
 * Dagger factory that builds a new VolumeController from the Database and DeviceManager taken from
 * its two providers on each get or provide call. Each call asks both providers again, so the
 * controller gets whatever instances they hand out at that moment; create and
 * provideVolumeController are the static entry points.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VolumeControllerFactory implements Factory {
    private final Provider<Database> dbProvider;

    private final Provider<DeviceManager> madeManagerProvider;

    public VolumeControllerFactory(Provider<Database> dbProvider, Provider<DeviceManager> madeManagerProvider) {
        this.dbProvider = dbProvider;
        this.madeManagerProvider = madeManagerProvider;
    }

    /**
     * The factory is untyped, so get returns Object; provide gives the typed VolumeController.
     */
    @Override
    public Object get() {
        return provide();
    }

    public VolumeController provide() {
        return provideVolumeController(dbProvider, madeManagerProvider);
    }

    public static VolumeController provideVolumeController(Provider<Database> dbProvider, Provider<DeviceManager> madeManagerProvider) {
        return new VolumeController(dbProvider.get(), madeManagerProvider.get());
    }

    public static VolumeControllerFactory create(Provider<Database> dbProvider, Provider<DeviceManager> madeManagerProvider) {
        return new VolumeControllerFactory(dbProvider, madeManagerProvider);
    }
}
