package com.belbevio.muse.desktop;

import android.app.Application;

import java.io.File;

/**
 * The app's cache folder: where downloaded pictures and pages are kept, and clearing it.
 */
public class CacheStore {

    private final Application application;

    public CacheStore(Application application) {
        this.application = application;
    }

    public File getCacheDir() {
        return application.getCacheDir();
    }

    /**
     * Deletes everything in the cache folder, keeping the folder.
     */
    public void clear() {
        File[] files = getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            FileUtils2.deleteFile(file);
        }
    }
}
