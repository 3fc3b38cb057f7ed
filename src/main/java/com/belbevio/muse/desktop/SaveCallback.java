package com.belbevio.muse.desktop;

import java.io.File;

/**
 * Told when saving a recording starts, when the file is written, and when saving failed.
 */
public interface SaveCallback {

    void onStart(String id);

    void onFinish(SongRecord record, File file);

    void onError(SongRecord record, String err);
}
