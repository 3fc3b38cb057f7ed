/*
 * Builds the routing table for the HTTP server. The constructor creates one instance of each
 * handler class, all sharing a single JsonParser, the given server and the same listener list, and
 * indexes each by the path its getPath returns. Callers then resolve an incoming request path with
 * getHandler. The map is written only from the constructor, through the private register, so after
 * construction lookups read a fixed table.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerRegistry {

    /**
     * Keyed by exact path string. HashMap.put means that if two handlers reported the same path,
     * the one registered later would replace the earlier one.
     */
    private final Map<String, AbstractHandler> handlers = new HashMap<>();

    public HandlerRegistry(HttpServer httpServer, List<IHttpServerListener> listeners) {
        // A single parser instance is shared by every handler created below.
        JsonParser jsonParser = new JsonParser();
        // This handler is registered under /qrcode/update, with no /api/v1 prefix, so clients must
        // use that exact path.
        register(new QrcodeUpdateHandler(jsonParser, httpServer, listeners));
        register(new AppUpgradeHandler(jsonParser, httpServer, listeners));
        register(new CloudConfigUpdateHandler(jsonParser, httpServer, listeners));
        register(new SongDownloadUpdateHandler(jsonParser, httpServer, listeners));
        register(new BindStatusHandler(jsonParser, httpServer, listeners));
        register(new PingHandler(jsonParser, httpServer, listeners));
        register(new SystemInfoHandler(jsonParser, httpServer, listeners));
        register(new PowerOffHandler(jsonParser, httpServer, listeners));
        register(new SongUpdateHandler(jsonParser, httpServer, listeners));
        register(new PubPlayUpdateHandler(jsonParser, httpServer, listeners));
        register(new VolumeUpdateHandler(jsonParser, httpServer, listeners));
        register(new NotifyUsbMoviesHandler(jsonParser, httpServer, listeners));
        register(new DiskSearchUpdateHandler(jsonParser, httpServer, listeners));
        register(new DbSyncUpdateHandler(jsonParser, httpServer, listeners));
        register(new ErpQrcodeUpdateHandler(jsonParser, httpServer, listeners));
        register(new RoomOpenHandler(jsonParser, httpServer, listeners));
        register(new RoomCloseCtrlOffHandler(jsonParser, httpServer, listeners));
        register(new SongAutoRemoveReportHandler(jsonParser, httpServer, listeners));
        register(new UsbStatusHandler(jsonParser, httpServer, listeners));
        register(new HealthyHandler(jsonParser, httpServer, listeners));
        register(new InitReadyHandler(jsonParser, httpServer, listeners));
        register(new FireAlarmOpenHandler(jsonParser, httpServer, listeners));
        register(new FireAlarmCloseHandler(jsonParser, httpServer, listeners));
        register(new MarqueeUpdateHandler(jsonParser, httpServer, listeners));
        register(new PowerRebootHandler(jsonParser, httpServer, listeners));
        register(new DbUpgradeUpdateHandler(jsonParser, httpServer, listeners));
        register(new BackgroundUpdateHandler(jsonParser, httpServer, listeners));
        register(new RoomCloseCtrlOnHandler(jsonParser, httpServer, listeners));
        register(new RemindHandler(jsonParser, httpServer, listeners));
        register(new CodeReportHandler(jsonParser, httpServer, listeners));
        register(new MainDiskReportHandler(jsonParser, httpServer, listeners));
        register(new SongRefreshHandler(jsonParser, httpServer, listeners));
        register(new SongUrlHandler(jsonParser, httpServer, listeners));
        register(new UdiskAddSongHandler(jsonParser, httpServer, listeners));
        register(new UdiskDisableProgressHandler(jsonParser, httpServer, listeners));
    }

    /**
     * Uses the handler's own getPath as the key, so each route is defined only inside its handler
     * class.
     */
    private void register(AbstractHandler handler) {
        handlers.put(handler.getPath(), handler);
    }

    /**
     * Lookup is an exact, case-sensitive match and returns null for an unregistered path. For
     * example, "/api/v1/ping/" with a trailing slash does not find the handler stored under
     * "/api/v1/ping", so callers must handle null.
     */
    public AbstractHandler getHandler(String path) {
        return handlers.get(path);
    }
}
