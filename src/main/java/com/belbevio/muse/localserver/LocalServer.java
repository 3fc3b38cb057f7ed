package com.belbevio.muse.localserver;

import android.content.Context;
import android.content.Intent;

import com.belbevio.muse.desktop.Logger2;

/**
 * Starts and stops this box's own song server (MLS): the service the manifest declares,
 * com.dormevan.muse.localserver.MlsService in the ":localserver" process, which in turn starts
 * the MlsService of this package.
 */
public class LocalServer {

    public static void start(Context context) {
        Logger2.info("启动中：LocalServer start");
        startService(context);
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, com.dormevan.muse.localserver.MlsService.class));
    }

    /** Stops both services; the song server is down until the next start. */
    public static void stop(Context context) {
        Logger2.info("LocalServer stop");
        context.stopService(new Intent(context, com.dormevan.muse.localserver.MlsService.class));
        MlsService.stop(context);
    }

    /**
     * Stops the song server and removes its config file, so the next start releases a fresh one
     * and the server rebuilds from an empty state.
     */
    public static void reset(Context context) {
        Logger2.info("LocalServer reset");
        stop(context);
        MlsServiceHelper.deleteConfigFile();
    }
}
