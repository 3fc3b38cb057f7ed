/*
 * Listens for one broadcast action and starts WatchDogService off the main thread. It does this
 * only when one of the AppConfig2 feature checks marks this build as running the watchdog.
 */
package com.belbevio.muse.desktop.feature.watchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belbevio.muse.desktop.AppConfig2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class WatchDogReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system can deliver a null intent, and it is ignored.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (isWatchDogEnabled() && "com.belbevio.muse.watchdog.WATCH".equals(action)) {
            // The start is wrapped in fromCallable on the io scheduler, so onReceive returns
            // without waiting; the Boolean exists only because a callable must return a value.
            Observable.fromCallable(() -> startWatchDogService(context))
                    .subscribeOn(Schedulers.io()).subscribe();
        }
    }

    private static Boolean startWatchDogService(Context context) {
        WatchDogService.launch(context);
        return true;
    }

    private boolean isWatchDogEnabled() {
        // 开启看门狗的版本
        return AppConfig2.isFeatureK() || AppConfig2.isFeatureL() || AppConfig2.isFeatureJ() || AppConfig2.isFeatureP() || AppConfig2.isFeatureO();
    }
}
