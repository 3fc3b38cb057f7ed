/*
 * Handles the song refresh endpoint by telling every registered listener to refresh songs, then
 * writing the base handler's response.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

public class SongRefreshHandler extends AbstractHandler {

    public SongRefreshHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        Logger2.debug("MadHttpServer handleRequest %s", request.getUri());
        for (IHttpServerListener listener : listeners) {
            try {
                listener.songRefresh();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/song/refresh";
    }
}
