/*
 * Runs an Android service that hosts one MuseHttpServer for bound clients and forwards command
 * intents to it. Clients call startServer to bind, and onBind records the player type from the
 * intent. The server itself is built only when a client's first addListener or removeListener call
 * reaches checkMuseHttpServer, so the type has to be captured before that call.
 * updateDownloadParams, updateThunderSdkDns and updateCloudDnsList send started-service intents
 * that onStartCommand routes by action. onDestroy tears the server down so a later binding can
 * build a new one.
 */
package com.belbevio.muse.desktop.network.httpserver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ContextInitializer;
import com.belbevio.muse.desktop.IHttpServer;
import com.belbevio.muse.desktop.IHttpServerListener;
import com.belbevio.muse.desktop.Logger2;

public class HttpServerService extends Service {
    private final static String TAG = "HttpServerService";

    private static final String ACTION_RESTART = "restart";
    private static final String ACTION_UPDATE_DOWNLOAD_PARAMS = "action_update_download_params";
    private static final String EXTRA_THUNDER_PLAYER_TYPE = "thunder_player_type";
    private static final String EXTRA_IS_H265 = "is_h265";
    private static final String EXTRA_VIDEO_RESOLUTION = "video_resolution";
    private static final String ACTION_UPDATE_DNS = "action_update_dns";
    private static final String ACTION_CLOUD_DNS_LIST_UPDATED = "action_cloud_dns_list_updated";
    private static final String EXTRA_DNS = "dns";

    /**
     * Both binder methods first make sure the server exists, so a client's first listener call is
     * what starts the HTTP server and player setup; a null listener still triggers that creation
     * but is not added or removed.
     */
    private Binder binder = new IHttpServer.Stub() {
        @Override
        public void addListener(IHttpServerListener listener) {
            checkMuseHttpServer();
            if (listener != null) {
                museHttpServer.addListener(listener);
            }
        }

        @Override
        public void removeListener(IHttpServerListener listener) {
            checkMuseHttpServer();
            if (listener != null) {
                museHttpServer.removeListener(listener);
            }
        }
    };

    /**
     * Binds with BIND_AUTO_CREATE so the system creates the service if needed; the player type
     * travels as an extra that onBind reads.
     */
    protected static void startServer(Context mContext, int thunderPlayerType, ServiceConnection connection) {
        Intent intent = new Intent(mContext, HttpServerService.class);
        intent.putExtra(EXTRA_THUNDER_PLAYER_TYPE, thunderPlayerType);
        mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Asks the system to stop the service, then binds again with the player type and the restart
     * action; onBind reads only the player-type extra, not the action.
     */
    protected static void reStartServer(Context mContext, int thunderPlayerType, ServiceConnection connection) {
        stopServer(mContext);
        Intent intent = new Intent(mContext, HttpServerService.class);
        intent.putExtra(EXTRA_THUNDER_PLAYER_TYPE, thunderPlayerType);
        intent.setAction(ACTION_RESTART);
        mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Delivered through startService, so onStartCommand, not onBind, applies these values to the
     * shared song configuration.
     */
    protected static void updateDownloadParams(Context mContext, boolean isH265, String videoResolution) {
        Intent intent = new Intent(mContext, HttpServerService.class);
        intent.setAction(ACTION_UPDATE_DOWNLOAD_PARAMS);
        intent.putExtra(EXTRA_IS_H265, isH265);
        intent.putExtra(EXTRA_VIDEO_RESOLUTION, videoResolution);
        mContext.startService(intent);
    }

    /**
     * The DNS string reaches the server's handler through onStartCommand and is applied on the
     * handler's thread.
     */
    protected static void updateThunderSdkDns(Context mContext, String dns) {
        Intent intent = new Intent(mContext, HttpServerService.class);
        intent.setAction(ACTION_UPDATE_DNS);
        intent.putExtra(EXTRA_DNS, dns);
        mContext.startService(intent);
    }

    protected static void updateCloudDnsList(Context mContext) {
        Intent intent = new Intent(mContext, HttpServerService.class);
        intent.setAction(ACTION_CLOUD_DNS_LIST_UPDATED);
        mContext.startService(intent);
    }

    private static void stopServer(Context mContext) {
        Intent intent = new Intent(mContext, HttpServerService.class);
        mContext.stopService(intent);
    }

    private MuseHttpServer museHttpServer;
    private int thunderPlayerType;

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.debug("onBind");
        try {
            // Stored before any listener call can create the server, which is built with this
            // value; a server that already exists keeps the type it was made with. A missing extra
            // yields 0, which playerTypeName logs as PLAYER_IJK.
            thunderPlayerType = intent.getIntExtra(EXTRA_THUNDER_PLAYER_TYPE, 0);
        } catch (Exception e) {
            Logger2.info(e);
        }
        return binder;
    }

    @Override
    public void onCreate() {
        Logger2.debug("onCreate");
        super.onCreate();
        ContextInitializer.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.info("onStartCommand");
        // A null intent or one without an action is ignored, and an unknown action falls through
        // the switch without effect.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_UPDATE_DNS:
                    String dns = intent.getStringExtra(EXTRA_DNS);
                    Logger2.debug("ACTION_UPDATE_DNS %s", dns);
                    // The DNS actions are dropped when no server exists yet, that is, before any
                    // client has made a listener call.
                    if (museHttpServer != null) {
                        museHttpServer.updateDnsByUser(dns);
                    }
                    break;
                case ACTION_CLOUD_DNS_LIST_UPDATED:
                    Logger2.debug("ACTION_CLOUD_DNS_LIST_UPDATED");
                    if (museHttpServer != null) {
                        museHttpServer.updateDnsByCloud();
                    }
                    break;
                case ACTION_UPDATE_DOWNLOAD_PARAMS:
                    // isH265 falls back to its current value when the extra is absent, while the
                    // resolution is overwritten with whatever the extra holds, null when it is
                    // missing.
                    AppConfig2.songConfig.thunder.isH265 = intent.getBooleanExtra(EXTRA_IS_H265, AppConfig2.songConfig.thunder.isH265);
                    AppConfig2.songConfig.thunder.downloadResolution = intent.getStringExtra(EXTRA_VIDEO_RESOLUTION);
                    Logger2.debug("ACTION_UPDATE_DOWNLOAD_PARAMS %s, %s",
                            AppConfig2.songConfig.thunder.isH265,
                            AppConfig2.songConfig.thunder.downloadResolution);
                    break;

            }
        }
        // START_NOT_STICKY means the system does not recreate the service just to redeliver these
        // commands if it kills the process.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger2.debug("onDestroy");
        super.onDestroy();
        // Nulling the field after destroy lets checkMuseHttpServer build a fresh server if a
        // listener call arrives later.
        if (museHttpServer != null) {
            museHttpServer.destroy();
            museHttpServer = null;
        }
        ContextInitializer.unregister(this);
    }

    private void checkMuseHttpServer() {
        // Lazily creates the server with the application context and the player type recorded by
        // onBind.
        if (museHttpServer == null) {
            museHttpServer = new MuseHttpServer(getApplicationContext(), thunderPlayerType);
        }
    }
}
