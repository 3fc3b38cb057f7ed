/*
 * Builds AudioSyncViewModel instances for dependency injection from a Provider of Database; each
 * get() passes through createViewModel and newInstance to make a fresh view model.
 */
package com.belbevio.muse.desktop.ui.ott.dialog.volume;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.belbevio.muse.desktop.db.Database;

public final class AudioSyncViewModelFactory implements Factory {
    private final Provider<Database> provider;

    public AudioSyncViewModelFactory(Provider<Database> provider) {
        this.provider = provider;
    }

    public AudioSyncViewModel createViewModel() {
        return newInstance(provider);
    }

    /**
     * The provider is resolved here, on every call, not when the factory is built.
     */
    public static AudioSyncViewModel newInstance(Provider<Database> database) {
        return new AudioSyncViewModel(database.get());
    }

    public static AudioSyncViewModelFactory create(Provider<Database> database) {
        return new AudioSyncViewModelFactory(database);
    }

    @Override
    public Object get() {
        return createViewModel();
    }
}
