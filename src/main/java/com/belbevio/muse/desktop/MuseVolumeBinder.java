/*
 * Wires a MuseVolumeManager field by field from outside its class. The binder keeps no state and
 * checks nothing, so a null argument is stored as given, and a field never bound keeps its earlier
 * value.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.ui.ott.dialog.volume.AudioSyncViewModel;

/**
 * Sets MuseVolumeManager's package-private fields after construction. Each overload is chosen by
 * the static type of its argument and writes the one field of that type.
 */
public final class MuseVolumeBinder {
    public static void bind(MuseVolumeManager instance, Application application) {
        instance.application = application;
    }

    public static void bind(MuseVolumeManager instance, Database database) {
        instance.database = database;
    }

    /**
     * Field names differ from their types here: a PlayerManager is stored in sysVolumeReader, an
     * AiOptions in volumeConfHolder, and a MediaProvider in orderSongState.
     */
    public static void bind(MuseVolumeManager instance, PlayerManager sysVolumeReader) {
        instance.sysVolumeReader = sysVolumeReader;
    }

    public static void bind(MuseVolumeManager instance, AiOptions volumeConfHolder) {
        instance.volumeConfHolder = volumeConfHolder;
    }

    public static void bind(MuseVolumeManager instance, MediaProvider orderSongState) {
        instance.orderSongState = orderSongState;
    }

    public static void bind(MuseVolumeManager instance, AskState askState) {
        instance.askState = askState;
    }

    public static void bind(MuseVolumeManager instance, DialogState dialogState) {
        instance.dialogState = dialogState;
    }

    /**
     * The AudioSyncViewModel is stored as volumeDialog.
     */
    public static void bind(MuseVolumeManager instance, AudioSyncViewModel volumeDialog) {
        instance.volumeDialog = volumeDialog;
    }
}
