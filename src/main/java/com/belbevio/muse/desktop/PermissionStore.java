package com.belbevio.muse.desktop;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Whether the app holds the runtime permissions the local server needs (storage for songs and
 * databases, the microphone for scoring).
 */
public class PermissionStore {

    private static final String[] REQUIRED = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    private final Application application;

    public PermissionStore(Application application) {
        this.application = application;
    }

    /**
     * Emits once, on subscription: true when every required permission is granted.
     */
    public Observable<Boolean> check() {
        return Observable.fromCallable(() -> {
            for (String permission : REQUIRED) {
                if (ContextCompat.checkSelfPermission(application, permission) != PackageManager.PERMISSION_GRANTED) {
                    Logger2.info("PermissionStore: not granted %s", permission);
                    return false;
                }
            }
            return true;
        });
    }
}
