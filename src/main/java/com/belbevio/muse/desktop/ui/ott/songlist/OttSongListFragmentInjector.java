/*
 * Assigns two package-visible fields of OttSongListFragment from static calls, so code outside the
 * class can hand the page its collaborators without a constructor.
 */
package com.belbevio.muse.desktop.ui.ott.songlist;

import com.belbevio.muse.desktop.PlaylistAdvertManager;
import com.belbevio.muse.desktop.SettingsStore;

/**
 * Static setters that write the song list page's package-visible dependencies.
 */
public final class OttSongListFragmentInjector {

    /**
     * The SettingsStore is stored in the field named songOpHandler.
     */
    public static void injectSongOpHandler(OttSongListFragment fragment, SettingsStore songOpHandler) {
        fragment.songOpHandler = songOpHandler;
    }

    public static void injectAdvertManager(OttSongListFragment fragment, PlaylistAdvertManager advertManager) {
        fragment.advertManager = advertManager;
    }
}
