/*
 * Binds the HTTP server service once, lazily on the first addListener, and registers a single stub
 * listener each time the connection arrives. Every notice from the service is then fanned out to
 * the registered MlsListeners, and JSON bodies are parsed into request beans first; a notice whose
 * body fails to parse is dropped. A few notices become EventBus events instead, and the rest are
 * only logged. Listeners sit in a copy-on-write list, so notices can be delivered while screens
 * add or remove listeners. setDns and reload go straight to static helpers of the service and do
 * not wait for the binding.
 */
package com.belbevio.muse.desktop.network.httpserver;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DbSyncEvent;
import com.belbevio.muse.desktop.DiskSearchEvent;
import com.belbevio.muse.desktop.IHttpServer;
import com.belbevio.muse.desktop.IHttpServerListener;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.UDiskDisableEvent;
import com.belbevio.muse.desktop.common.bean.Agent;
import com.belbevio.muse.desktop.network.httpserver.request.AutoDeleteSongRequest;
import com.belbevio.muse.desktop.network.httpserver.request.PubPlayUpdateRequest;
import com.belbevio.muse.desktop.network.httpserver.request.SongDownloadUpdateRequest;
import com.belbevio.muse.desktop.network.httpserver.request.UdiskAddSongRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's side of the HTTP server: binds HttpServerService (which runs MuseHttpServer on port
 * 9050 and the song SDK), registers one IHttpServerListener with it, and hands each notice the
 * handlers report, parsed into its request bean, to the MlsListeners added here. It also passes
 * the SDK DNS choices on to the service.
 */
@Singleton
public class DnsHttpServer {
    /**
     * The application context when there is one, so this long-lived singleton and its service
     * binding do not keep an Activity alive.
     */
    private final Context context;
    private final JsonParser jsonParser = new JsonParser();
    /**
     * Copy-on-write, so each delivery loop below walks a snapshot; a listener removed during a
     * delivery still gets that notice.
     */
    private final List<MlsListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set and cleared only by the connection callbacks; null before the first connection and after
     * a disconnect.
     */
    private IHttpServer server;
    /**
     * Guarded by the lock of bind and never set back to false, so the service is started and bound
     * at most once per instance.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger2.info("DnsHttpServer onServiceConnected");
            // asInterface returns null for a null binder, hence the check before registering.
            server = IHttpServer.Stub.asInterface(service);
            if (server == null) {
                return;
            }
            try {
                // Runs on every connection, so after a disconnect the same stub is registered
                // again with the service that comes back.
                server.addListener(serverListener);
            } catch (RemoteException e) {
                Logger2.error(e, "DnsHttpServer addListener");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays; the system connects again when the service is back.
            Logger2.info("DnsHttpServer onServiceDisconnected");
            server = null;
        }
    };

    @Inject
    public DnsHttpServer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Adds the listener, binding the service first if this is the first use.
     */
    public void addListener(MlsListener listener) {
        // Skipping duplicates keeps a listener from getting each notice twice; a null listener is
        // ignored but still triggers the bind below.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Called even when nothing was added; after the first call bind returns at once.
        bind();
    }

    public void removeListener(MlsListener listener) {
        // Removing never unbinds: with no listeners left the service keeps running and the loops
        // below simply deliver to nobody.
        listeners.remove(listener);
    }

    /**
     * Same as addListener: the server runs for every listener; named for the screens that use the
     * server for one task (U-disk song upload).
     */
    public void startServer(MlsListener listener) {
        addListener(listener);
    }

    public void stopServer(MlsListener listener) {
        removeListener(listener);
    }

    /**
     * The DNS the user chose for the song SDK.
     */
    public void setDns(String dns) {
        // Needs no binding: the service helper is static and takes the context, so this works
        // before the service is connected.
        HttpServerService.updateThunderSdkDns(context, dns);
    }

    /**
     * The cloud DNS list was stored anew: the service re-checks the SDK's DNS against it.
     */
    public void reload() {
        HttpServerService.updateCloudDnsList(context);
    }

    /**
     * Synchronized so two first addListener calls on different threads start the service only
     * once.
     */
    private synchronized void bind() {
        if (bound) {
            return;
        }
        // Set before starting, so a start that throws is not retried by later calls.
        bound = true;
        // The player type is read only here, at the first bind; a later change to the configured
        // player does not reach the service through this class.
        HttpServerService.startServer(context, thunderPlayerType(), connection);
    }

    /**
     * MuseHttpServer's player types: 1 the box's hardware (thunder) player, 2 the system
     * MediaPlayer, 0 ijkplayer.
     */
    private static int thunderPlayerType() {
        // For example "MediaPlayer" gives 2; any other value, null included, gives 0, because
        // equals is called on the literal.
        String type = AppConfig2.songConfig.player.defaultPlayerType;
        if ("ThunderPlayer".equals(type)) {
            return 1;
        }
        if ("MediaPlayer".equals(type)) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns null instead of throwing, so a malformed body is logged and its notice dropped;
     * every caller checks for null before notifying listeners.
     */
    private <T> T parse(String body, Class<T> type) {
        try {
            return jsonParser.fromJson(body, type);
        } catch (RuntimeException e) {
            Logger2.error(e, "DnsHttpServer parse %s: %s", type.getSimpleName(), body);
            return null;
        }
    }

    /**
     * Callbacks run on the thread of the service's call, which is a binder thread when the service
     * lives in another process, so listeners cannot assume the main thread.
     */
    private final IHttpServerListener.Stub serverListener = new IHttpServerListener.Stub() {

        @Override
        public void onSdkComplete() {
            // SDK completion is only logged; no MlsListener method matches it.
            Logger2.info("DnsHttpServer onSdkComplete");
        }

        @Override
        public void onMlsReady() {
            // No loop catches exceptions, so a listener that throws stops the notice from reaching
            // the listeners after it.
            for (MlsListener listener : listeners) {
                listener.onMlsReady();
            }
        }

        @Override
        public void codeReport(int code, String arg) {
            for (MlsListener listener : listeners) {
                listener.onMlsCodeReport(code, arg);
            }
        }

        @Override
        public void openRoom(String ticketNo) {
            for (MlsListener listener : listeners) {
                listener.onOpenRoom(ticketNo);
            }
        }

        @Override
        public void closeRoomCtrlOn() {
            for (MlsListener listener : listeners) {
                listener.onRoomCtrlOn();
            }
        }

        @Override
        public void closeRoomCtrlOff() {
            for (MlsListener listener : listeners) {
                listener.onRoomCtrlOff();
            }
        }

        @Override
        public void fireAlarmOn() {
            for (MlsListener listener : listeners) {
                listener.onFireAlarmOn();
            }
        }

        @Override
        public void fireAlarmOff() {
            for (MlsListener listener : listeners) {
                listener.onFireAlarmOff();
            }
        }

        @Override
        public void powerOff() {
            for (MlsListener listener : listeners) {
                listener.onPowerOff();
            }
        }

        @Override
        public void reboot() {
            for (MlsListener listener : listeners) {
                listener.onReboot();
            }
        }

        @Override
        public void songRefresh() {
            for (MlsListener listener : listeners) {
                listener.onSongsChanged();
            }
        }

        @Override
        public void songDownloadUpdate(String body) {
            // Parsed once, so every listener receives the same request object.
            SongDownloadUpdateRequest request = parse(body, SongDownloadUpdateRequest.class);
            if (request == null) {
                return;
            }
            for (MlsListener listener : listeners) {
                listener.onSongDownloadUpdate(request);
            }
        }

        @Override
        public void songAutoDelete(String body) {
            AutoDeleteSongRequest request = parse(body, AutoDeleteSongRequest.class);
            if (request == null) {
                return;
            }
            for (MlsListener listener : listeners) {
                listener.onAutoDeleteSong(request);
            }
        }

        @Override
        public void pubPlayUpdate(String body) {
            PubPlayUpdateRequest request = parse(body, PubPlayUpdateRequest.class);
            if (request == null) {
                return;
            }
            for (MlsListener listener : listeners) {
                listener.onPubPlayUpdate(request);
            }
        }

        @Override
        public void updateUdiskAddSong(String content) {
            UdiskAddSongRequest request = parse(content, UdiskAddSongRequest.class);
            if (request == null) {
                return;
            }
            for (MlsListener listener : listeners) {
                listener.onUdiskAddSong(request);
            }
        }

        // The notices below go to the MlsListeners, or as the event the pages wait for; the ERP QR
        // code, database upgrade, USB movies, main disk and remind notices are only logged:
        // nothing in the app takes them.

        @Override
        public void updateQrcode(String qrcode) {
            Logger2.info("DnsHttpServer updateQrcode %s", qrcode);
            for (MlsListener listener : listeners) {
                // The QR code string is passed on unparsed and may be null or empty as the service
                // sent it.
                listener.onQrcodeUpdate(qrcode);
            }
        }

        @Override
        public void erpQrcodeUpdate(String qrcode) {
            Logger2.info("DnsHttpServer erpQrcodeUpdate %s", qrcode);
        }

        @Override
        public void dbSyncUpdate(String body) {
            Logger2.info("DnsHttpServer dbSyncUpdate %s", body);
            // The body is only logged; the event carries nothing, so subscribers learn only that a
            // sync happened and must read the new state themselves.
            EventBus.getDefault().post(new DbSyncEvent());
        }

        @Override
        public void dbUpgradeUpdate(String body) {
            Logger2.info("DnsHttpServer dbUpgradeUpdate %s", body);
        }

        @Override
        public void diskSearchUpdate(String body) {
            Logger2.info("DnsHttpServer diskSearchUpdate %s", body);
            // Like the sync notice, the body is dropped and only the bare event is posted.
            EventBus.getDefault().post(new DiskSearchEvent());
        }

        @Override
        public void marqueeUpdate(String body) {
            Logger2.info("DnsHttpServer marqueeUpdate %s", body);
            // The marquee body parses into Agent; a body that fails to parse ends the notice after
            // the log line above.
            Agent agent = parse(body, Agent.class);
            if (agent == null) {
                return;
            }
            for (MlsListener listener : listeners) {
                listener.onMarqueeUpdate(agent);
            }
        }

        @Override
        public void notifyUsbMovies(String body) {
            Logger2.info("DnsHttpServer notifyUsbMovies %s", body);
        }

        @Override
        public void onSongUrlGot(String songId, String url) {
            // The song URL is only logged and reaches no listener.
            Logger2.info("DnsHttpServer onSongUrlGot %s %s", songId, url);
        }

        @Override
        public void updateUdiskDisableProgress(String content) {
            Logger2.info("DnsHttpServer updateUdiskDisableProgress %s", content);
            // Posted on the default EventBus from this callback's thread; each subscriber's thread
            // mode decides where it then runs.
            EventBus.getDefault().post(new UDiskDisableEvent());
        }

        @Override
        public void mainDiskReport(String path) {
            Logger2.info("DnsHttpServer mainDiskReport %s", path);
        }

        @Override
        public void remind(int type, int time) {
            Logger2.info("DnsHttpServer remind type: %s, time: %s", type, time);
        }
    };
}
