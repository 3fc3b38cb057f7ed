/*
 * Sets the package-private recordRepository field; newSongRecordManager calls it right after
 * building the manager.
 */
package com.belbevio.muse.desktop;

import javax.inject.Provider;

public final class SongRecordManagerInjector {
    public static void injectRepository(SongRecordManager instance,
                                        Provider<SongRecordStore> repositoryProvider) {
        instance.recordRepository = repositoryProvider;
    }
}
