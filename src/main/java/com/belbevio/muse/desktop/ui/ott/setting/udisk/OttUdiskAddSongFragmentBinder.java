/*
 * Static setters that assign the fragment's four package-private dependency fields from outside
 * the fragment. The class sits in the fragment's package because those fields have no access
 * modifier. The setters can be called in any order, but the fragment dereferences udiskHelper,
 * uploader and formatter without null checks.
 */
package com.belbevio.muse.desktop.ui.ott.setting.udisk;

import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.PlaybackController;

public final class OttUdiskAddSongFragmentBinder {
    public static void setUdiskHelper(OttUdiskAddSongFragment fragment, LoadingView2 value) {
        fragment.udiskHelper = value;
    }

    public static void setUploader(OttUdiskAddSongFragment fragment, PlaybackController value) {
        fragment.uploader = value;
    }

    public static void setFormatter(OttUdiskAddSongFragment fragment, ConfigResponse2 value) {
        fragment.formatter = value;
    }

    public static void setDataStore(OttUdiskAddSongFragment fragment, KeyCtrlManager value){
        fragment.dataStore = value;
    }
}
