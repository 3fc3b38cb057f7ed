package com.belbevio.muse.desktop;

import android.app.Application;

import java.io.File;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;

/**
 * The app's cache folder: where downloaded pictures and pages are kept, and clearing it. The room
 * starts it when it opens: the folder is cleared in the background.
 */
public class CacheStore {

    private final Application application;
    private Disposable clearing;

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

    public void start() {
        stop();
        clearing = Completable.fromAction(this::clear).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Logger2::logError);
    }

    public void stop() {
        if (clearing != null) {
            clearing.dispose();
            clearing = null;
        }
    }
}
