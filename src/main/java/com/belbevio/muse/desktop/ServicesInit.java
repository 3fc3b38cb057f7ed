package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.Intent;

import com.belbevio.muse.desktop.network.httpserver.HttpServerService;
import com.belbevio.muse.desktop.ui.base.MuseApplication;

/**
 * Starts the app's long-running services at start. Of the manifest's services, only the HTTP
 * server host (phone control) runs for the whole life of the main process; the others start on
 * their own triggers: WatchDogService on the WATCH broadcast, MlsService through LocalServer from
 * the launch screen, and PinyinInputService when the system binds the input method.
 */
public final class ServicesInit {

    private ServicesInit() {
    }

    /**
     * Does nothing in other processes, so the local-server process does not start a second
     * server host.
     */
    public static void init(Context context) {
        String processName = MuseApplication.getRunningProcessName(context, android.os.Process.myPid());
        if (!context.getPackageName().equals(processName)) {
            return;
        }
        // The box's MAC, which the HTTP server host hands to the song SDK when it initialises it
        AppConfig2.macAddress = DeviceIdHelper.getMacAddress(PlayerManager.isSupportedModel(), "ott", "sdm");
        // Started as well as bound, so the host stays up between its clients' binds. With no
        // action, onStartCommand only keeps it running.
        context.startService(new Intent(context, HttpServerService.class));
    }
}
