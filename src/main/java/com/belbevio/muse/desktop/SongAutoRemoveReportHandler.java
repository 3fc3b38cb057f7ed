package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

public class SongAutoRemoveReportHandler extends AbstractHandler {

    public SongAutoRemoveReportHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    /**
     * Forwards the raw body of /api/v1/song/auto-remove/report requests as text to each listener's
     * songAutoDelete, then writes the response.
     */
    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        AbstractBody bodyObj = request.getBody();
        // No parsing is done; the text is logged at debug level and passed on unchanged.
        String body = bodyObj.getContent().toString();
        Logger2.debug("MadHttpServer: %s %s", request.getUri(), body);
        for (IHttpServerListener listener : listeners) {
            try {
                // A RemoteException is printed per listener and the loop continues.
                listener.songAutoDelete(body);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/song/auto-remove/report";
    }
}
