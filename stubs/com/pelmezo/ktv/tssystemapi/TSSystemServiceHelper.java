/*
 * Stand-in for the box's system API (TS system service): the client that binds to it. The real
 * helper binds the system service and hands out its API once connected; this one has the service
 * in-process: bindService connects at once and reports it on the main thread, the way a
 * ServiceConnection does, and the API keeps its state in SharedPreferences ("tssystemapi").
 */
package com.pelmezo.ktv.tssystemapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelmezo.ktv.tssystemapi.api.ITSSystemApi2;

/** One per process. */
public final class TSSystemServiceHelper {
    private static final String PREFS = "tssystemapi";
    private static TSSystemServiceHelper instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnConnectListener2 listener;
    private volatile ITSSystemApi2 api;

    private TSSystemServiceHelper(Context context) {
        this.context = context;
    }

    /** The application context of the first caller is kept. */
    public static synchronized TSSystemServiceHelper getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new TSSystemServiceHelper(app != null ? app : context);
        }
        return instance;
    }

    /** The one listener told about connects and disconnects; a later call replaces it. */
    public void setOnConnectListener(OnConnectListener2 listener) {
        this.listener = listener;
    }

    /**
     * Connects. As with a real bind, the connection is made on the main thread and then reported
     * to the listener there; getApi() is null until then. Binding while connected reports the
     * same API again.
     */
    public void bindService() {
        mainHandler.post(() -> {
            if (api == null) {
                api = new ITSSystemApi2(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
            }
            OnConnectListener2 current = listener;
            if (current != null) {
                current.onConnected(api);
            }
        });
    }

    /** Disconnects; the listener hears onDisconnected on the main thread. */
    public void unbindService() {
        if (api == null) {
            return;
        }
        api = null;
        mainHandler.post(() -> {
            OnConnectListener2 current = listener;
            if (current != null) {
                current.onDisconnected();
            }
        });
    }

    public boolean isConnected() {
        return api != null;
    }

    /** The connected API, or null while not connected. */
    public ITSSystemApi2 getApi() {
        return api;
    }
}
