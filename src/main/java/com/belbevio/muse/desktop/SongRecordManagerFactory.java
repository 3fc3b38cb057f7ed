package com.belbevio.muse.desktop;

/**
 * Each get() or create() builds a new SongRecordManager. The store provider is injected after
 * construction.
 */
public final class SongRecordManagerFactory implements Factory {
    private final Provider2<SongRecordCreator> recordUploaderProvider;

    private final Provider2<SongRecordStore> repositoryProvider;

    @Override
    public Object create() {
        return get();
    }

    public SongRecordManagerFactory(Provider2<SongRecordCreator> recordUploaderProvider,
                                    Provider2<SongRecordStore> repositoryProvider) {
        this.recordUploaderProvider = recordUploaderProvider;

        this.repositoryProvider = repositoryProvider;
    }

    public SongRecordManager get() {
        return newSongRecordManager(recordUploaderProvider, repositoryProvider);
    }

    public static SongRecordManager newSongRecordManager(Provider2<SongRecordCreator> recordUploaderProvider,
                                                         Provider2<SongRecordStore> repositoryProvider) {
        // The constructor only uses the uploader; recordRepository stays null until the next line.
        SongRecordManager instance = new SongRecordManager(recordUploaderProvider.get());
        SongRecordManagerInjector.injectRepository(instance, ProviderHelper.create(repositoryProvider));
        return instance;
    }

    public static SongRecordManagerFactory create(Provider2<SongRecordCreator> recordUploaderProvider,
                                                  Provider2<SongRecordStore> repositoryProvider) {
        return new SongRecordManagerFactory(recordUploaderProvider, repositoryProvider);
    }
}
