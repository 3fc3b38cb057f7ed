/*
 * Client-side singleton that binds to PinyinInputService and forwards engine calls over
 * IPinyinService. Callbacks are kept in a local map so they can be registered again after each new
 * connection. Until the service connects, every forwarding call is logged and dropped, except
 * registerCallback, which is stored for later. When the connection drops, a retry timer binds
 * again every 20 seconds until the service is back.
 */
package com.belbevio.keyboard.recognize.pinyin;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belbevio.muse.desktop.IPinyinCallback;
import com.belbevio.muse.desktop.IPinyinService;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PinyinManager {

    private static PinyinManager instance;

    public static PinyinManager getInstance(Context context) {
        if (instance == null) {
            instance = new PinyinManager(context);
        }
        return instance;
    }

    private Context context;

    private IPinyinService service;
    /**
     * Keeps every callback ever registered through this manager, keyed by client key, so a
     * reconnect can restore them in the remote PinyinHelper.
     */
    private HashMap<String, IPinyinCallback> callbacks = new HashMap<>();


    private Disposable retryTask;

    public PinyinManager(Context context) {
        this.context = context;
    }

    public void bindService() {
        Logger2.info("PyManager init");
        PinyinInputService.bind(context, serviceConnection);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger2.info("PyManager onServiceConnected: %s", name);
            // On each connection, the engine is initialised first and then every stored callback
            // is sent again. registerCallback puts the same keys back into callbacks, which does
            // not change the map's structure, so iterating keySet here is not disturbed.
            PinyinManager.this.service = IPinyinService.Stub.asInterface(service);
            initEngine();
            for (String key : callbacks.keySet()) {
                IPinyinCallback callback = callbacks.get(key);
                registerCallback(key, callback);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.info("PyManager onServiceDisconnected: %s", name);
            // Only the field is cleared; the stored callbacks remain for the next connection.
            service = null;
            ensureBound();
        }
    };

    public void initEngine() {
        // The field is read once into a local, so a disconnect that nulls it between the check and
        // the call cannot cause a null dereference. The same pattern is used in every forwarding
        // method.
        IPinyinService service = this.service;
        if (service == null) {
            Logger2.info("PyManager pinyinService not init!");
            return;
        }
        try {
            service.init();
        } catch (Exception e) {
            Logger2.info(e);
        }
    }

    public void registerCallback(String key, IPinyinCallback callback) {
        // Stored before the connection check, so a callback registered while disconnected is
        // applied in onServiceConnected.
        callbacks.put(key, callback);

        IPinyinService service = this.service;
        if (service == null) {
            Logger2.info("PyManager pinyinService not init!");
            return;
        }
        try {
            service.registerCallback(key, callback);
        } catch (Exception e) {
            Logger2.info(e);
        }
    }

    public void addKey(String key, String input) {
        IPinyinService service = this.service;
        if (service == null) {
            Logger2.info("PyManager pinyinService not init!");
            return;
        }
        try {
            service.addKey(key, input);
        } catch (Exception e) {
            Logger2.info(e);
        }
    }

    public void deleteKey(String key) {
        IPinyinService service = this.service;
        if (service == null) {
            Logger2.info("PyManager pinyinService not init!");
            return;
        }
        try {
            service.deleteKey(key);
        } catch (Exception e) {
            Logger2.info(e);
        }
    }

    public void selectCandidate(String key, int index) {
        IPinyinService service = this.service;
        if (service == null) {
            Logger2.info("PyManager pinyinService not init!");
            return;
        }
        try {
            service.selectCandidate(key, index);
        } catch (Exception e) {
            Logger2.info(e);
        }
    }

    public void nextPage(String key) {
        IPinyinService service = this.service;
        if (service == null) {
            Logger2.info("PyManager pinyinService not init!");
            return;
        }
        try {
            service.nextPage(key);
        } catch (Exception e) {
            Logger2.info(e);
        }
    }

    public void prevPage(String key) {
        IPinyinService service = this.service;
        if (service == null) {
            Logger2.info("PyManager pinyinService not init!");
            return;
        }
        try {
            service.prevPage(key);
        } catch (Exception e) {
            Logger2.info(e);
        }
    }

    public void clear() {
        IPinyinService service = this.service;
        if (service == null) {
            Logger2.info("PyManager pinyinService not init!");
            return;
        }
        try {
            service.clear();
        } catch (Exception e) {
            Logger2.info(e);
        }
    }


    private void ensureBound() {
        if (service != null) {
            return;
        }
        scheduleRetry();
    }

    // Retries binding after 20 seconds while the service is gone
    private void scheduleRetry() {
        // Disposing any pending timer keeps at most one retry scheduled at a time.
        if (retryTask != null && !retryTask.isDisposed()) {
            retryTask.dispose();
        }
        // The 20-second timer runs on the io scheduler and delivers to the main thread; timer
        // errors are only logged.
        retryTask = Observable.timer(20L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::retryBind, Logger2::info);
    }

    private void retryBind(Long aLong) {
        Logger2.info("PyManager retry bind.");
        PinyinInputService.bind(context, serviceConnection);
        // Binding is asynchronous, so service is usually still null here and another retry is
        // scheduled. The chain stops at the first retry that finds service already set, which has
        // itself just called bind once more.
        ensureBound();
    }
}
