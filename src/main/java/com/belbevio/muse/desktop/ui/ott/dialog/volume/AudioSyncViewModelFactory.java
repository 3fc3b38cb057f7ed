package com.belbevio.muse.desktop.ui.ott.dialog.volume;

import com.belbevio.muse.desktop.Factory;
import com.belbevio.muse.desktop.Provider2;
import com.belbevio.muse.desktop.db.Database;

public final class AudioSyncViewModelFactory implements Factory {
    private final Provider2<Database> provider;

    public AudioSyncViewModelFactory(Provider2<Database> provider) {
        this.provider = provider;
    }

    public AudioSyncViewModel createViewModel() {
        return newInstance(provider);
    }

    /**
     * Reads the database from the provider on each call.
     */
    public static AudioSyncViewModel newInstance(Provider2<Database> database) {
        return new AudioSyncViewModel(database.get());
    }

    public static AudioSyncViewModelFactory create(Provider2<Database> database) {
        return new AudioSyncViewModelFactory(database);
    }

    @Override
    public Object get() {
        return createViewModel();
    }
}
