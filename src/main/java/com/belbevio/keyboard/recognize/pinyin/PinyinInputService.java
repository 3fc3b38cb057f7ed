/*
 * Android bound service that exposes the pinyin engine through the IPinyinService binder. Every
 * binder method forwards to the PinyinHelper singleton, created with the application context.
 * Clients connect through bind, and the engine state and callbacks live in PinyinHelper rather
 * than in the service.
 */
package com.belbevio.keyboard.recognize.pinyin;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.belbevio.muse.desktop.IPinyinCallback;
import com.belbevio.muse.desktop.IPinyinService;
import com.belbevio.muse.desktop.Logger2;

import java.util.Objects;

public class PinyinInputService extends Service {

    private boolean serviceStarted = false;

    public static void bind(Context context, ServiceConnection serviceConnection) {
        Intent intent = new Intent(context, PinyinInputService.class);
        // BIND_AUTO_CREATE creates the service on the first bind, so clients need not start it
        // separately.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.debug("pyInput Service onBind");
        // The same binder object is returned for every client, so all clients share one
        // PinyinHelper.
        return binder;
    }

    @Override
    public void onCreate() {
        Logger2.debug("pyInput Service onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.info("pyInput Service onStartCommand");
        if (intent != null && intent.getAction() != null) {
            switch (Objects.requireNonNull(intent.getAction())) {
            }
        }
        // START_REDELIVER_INTENT asks the system to restart the service after it is killed and to
        // redeliver the last start intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        Logger2.debug("pyInput Service onDestroy");
        super.onDestroy();
    }

    /**
     * The application context is passed, not the service itself, so the singleton does not hold on
     * to this Service instance.
     */
    private final Binder binder = new IPinyinService.Stub() {
        @Override
        public void init() {
            PinyinHelper.getInstance(getApplication()).init();
        }

        @Override
        public void addKey(String key, String input) {
            PinyinHelper.getInstance(getApplication()).addKey(key, input);
        }

        @Override
        public void deleteKey(String key) {
            PinyinHelper.getInstance(getApplication()).deleteKey(key);
        }

        @Override
        public void selectCandidate(String key, int index) {
            PinyinHelper.getInstance(getApplication()).selectCandidate(key, index);
        }

        @Override
        public void nextPage(String key) {
            PinyinHelper.getInstance(getApplication()).nextPage(key);
        }

        @Override
        public void prevPage(String key) {
            PinyinHelper.getInstance(getApplication()).prevPage(key);
        }

        @Override
        public void clear() {
            PinyinHelper.getInstance(getApplication()).clear();
        }

        @Override
        public void registerCallback(String key, IPinyinCallback callback) {
            PinyinHelper.getInstance(getApplication()).registerCallback(key, callback);
        }

        @Override
        public void unregisterCallback(String key) {
            PinyinHelper.getInstance(getApplication()).unregisterCallback(key);
        }
    };
}
