package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks that the running app carries an allowed signing certificate (SignatureVerifier) and
 * tells the callback on the main thread. An error during the check counts as failed.
 */
public final class AppCheckHelper {

    private AppCheckHelper() {
    }

    public static void check(Context context, AppChecker.Callback callback) {
        Application application = (Application) context.getApplicationContext();
        new SignatureVerifier(application).observeAllowed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onChecked, e -> {
                    Logger2.error(e, "AppCheckHelper check failed");
                    callback.onChecked(false);
                });
    }
}
