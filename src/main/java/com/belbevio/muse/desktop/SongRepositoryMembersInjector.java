package com.belbevio.muse.desktop;

import android.app.Application;

import dagger.Lazy;

/**
 * Sets SongRepository's package-private fields directly after construction.
 */
public final class SongRepositoryMembersInjector {
    public static void injectApplication(SongRepository instance, Application application) {
        instance.application = application;
    }

    public static void injectSongApi(SongRepository instance, MuseHttpService songApi) {
        instance.songApi = songApi;
    }

    public static void injectOrderDao(SongRepository instance, OrderDao orderDao) {
        instance.orderDao = orderDao;
    }

    /**
     * Only the Lazy is kept; the SongMapper is created on the first sourceProvider.get().
     */
    public static void injectSourceProvider(SongRepository instance, Lazy<SongMapper> sourceProvider) {
        instance.sourceProvider = sourceProvider;
    }
}
