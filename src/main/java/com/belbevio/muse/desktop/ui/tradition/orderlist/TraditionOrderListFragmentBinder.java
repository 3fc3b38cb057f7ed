/*
 * Static injection setters for TraditionOrderListFragment, each writing one dependency into a
 * fragment field, often under a name unlike the parameter's type. Two fields receive javax.inject
 * Providers instead of instances, so the fragment fetches those values through get() when it needs
 * them.
 */
package com.belbevio.muse.desktop.ui.tradition.orderlist;

import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.LoadingView2;
import javax.inject.Provider;
import com.belbevio.muse.desktop.SongRecordCreator;
import com.belbevio.muse.desktop.SongRecordManager;
import com.belbevio.muse.desktop.SongRecordStore;
import com.belbevio.muse.desktop.ui.video.VideoController;

public final class TraditionOrderListFragmentBinder {
    public static void assignLoadingView(TraditionOrderListFragment fragment, LoadingView2 loadingView) {
        fragment.loadingView = loadingView;
    }

    public static void assignConfigResponseProvider(TraditionOrderListFragment fragment, Provider<ConfigResponse2> provider) {
        // The ConfigResponse2 provider lands in errorMessageHolder, not in a field named after
        // config.
        fragment.errorMessageHolder = provider;
    }

    public static void assignSongRecordCreator(TraditionOrderListFragment fragment, SongRecordCreator creator) {
        fragment.songRecordService = creator;
    }

    public static void assignSongRecordStoreProvider(TraditionOrderListFragment fragment, Provider<SongRecordStore> provider) {
        fragment.songRecordStore = provider;
    }

    public static void assignSongRecordManager(TraditionOrderListFragment fragment, SongRecordManager manager) {
        // A SongRecordManager fills orderSyncer, while the store is wired separately as a
        // provider.
        fragment.orderSyncer = manager;
    }

    public static void assignPanelVideo(TraditionOrderListFragment fragment, VideoController controller) {
        fragment.playerController = controller;
    }
}
