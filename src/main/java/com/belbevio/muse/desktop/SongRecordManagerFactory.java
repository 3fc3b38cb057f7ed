/*
 * Dagger-style factory for SongRecordManager. get() builds a manager around the uploader from its
 * provider, then gives it the repository provider wrapped by DoubleCheck.provider, which gets the
 * store once on first use and reuses it for that manager. Static create() only stores both
 * providers.
 */
package com.belbevio.muse.desktop;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SongRecordManagerFactory implements Factory {
    private final Provider<SongRecordCreator> recordUploaderProvider;

    private final Provider<SongRecordStore> repositoryProvider;

    public Object create() {
        return get();
    }

    public SongRecordManagerFactory(Provider<SongRecordCreator> recordUploaderProvider,
                                    Provider<SongRecordStore> repositoryProvider) {
        this.recordUploaderProvider = recordUploaderProvider;

        this.repositoryProvider = repositoryProvider;
    }

    public SongRecordManager get() {
        return newSongRecordManager(recordUploaderProvider, repositoryProvider);
    }

    public static SongRecordManager newSongRecordManager(Provider<SongRecordCreator> recordUploaderProvider,
                                                         Provider<SongRecordStore> repositoryProvider) {
        SongRecordManager instance = new SongRecordManager(recordUploaderProvider.get());
        // Injected after construction, so the constructor must not use recordRepository.
        SongRecordManagerInjector.injectRepository(instance, DoubleCheck.provider(repositoryProvider));
        return instance;
    }

    public static SongRecordManagerFactory create(Provider<SongRecordCreator> recordUploaderProvider,
                                                  Provider<SongRecordStore> repositoryProvider) {
        return new SongRecordManagerFactory(recordUploaderProvider, repositoryProvider);
    }
}
