package com.belbevio.muse.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's network-state monitor. A context passed to init or register(Context) gets a
 * connectivity receiver, kept until unregister(Context); every change is passed on to the
 * registered NetworkChangeListeners. init uses the application context, so the monitor then
 * runs for the whole process; services register themselves for their own lifetime.
 */
public final class ContextInitializer {

    private static final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<Context, BroadcastReceiver> receivers = new ConcurrentHashMap<>();
    /** The last state passed on: null before the first, otherwise the type or DISCONNECTED. */
    private static Object lastState;
    private static final Object DISCONNECTED = new Object();

    private ContextInitializer() {
    }

    /** Starts the monitor for the whole process. Calling it again does nothing. */
    public static void init(Context context) {
        register(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** True once init has run for this context's application. */
    public static boolean isInitialized(Context context) {
        Context app = context.getApplicationContext();
        return receivers.containsKey(app != null ? app : context);
    }

    /** Watches connectivity with this context until unregister(context). */
    public static void register(Context context) {
        if (receivers.containsKey(context)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                dispatch(receiverContext);
            }
        };
        receivers.put(context, receiver);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregister(Context context) {
        BroadcastReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Logger2.error(e, "ContextInitializer unregister");
            }
        }
    }

    /** Adds a listener; adding the same one twice keeps it once. */
    public static void register(NetworkChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    public static boolean isNetworkConnected(Context context) {
        android.net.NetworkInfo active = getActiveNetwork(context);
        return active != null && active.isConnected();
    }

    /**
     * Passes the current state on, once per change: several registered contexts receive the same
     * broadcast, and a repeated state reaches the listeners only once.
     */
    private static synchronized void dispatch(Context context) {
        android.net.NetworkInfo active = getActiveNetwork(context);
        Object state = active != null && active.isConnected() ? toType(active.getType()) : DISCONNECTED;
        if (state == lastState) {
            return;
        }
        lastState = state;
        Logger2.info("ContextInitializer network changed: %s", state == DISCONNECTED ? "disconnected" : state);
        for (NetworkChangeListener listener : listeners) {
            if (state == DISCONNECTED) {
                listener.onNetDisconnected();
            } else {
                listener.onNetConnected((NetworkInfo) state);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static android.net.NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    private static NetworkInfo toType(int connectivityType) {
        switch (connectivityType) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkInfo.NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkInfo.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkInfo.NETWORK_MOBILE;
            default:
                return NetworkInfo.NETWORK_OTHER;
        }
    }
}
