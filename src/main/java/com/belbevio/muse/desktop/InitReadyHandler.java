/*
 * Calls onMlsReady on each listener when /api/v1/init/ready is requested, ignoring the body, then
 * writes the response.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

public class InitReadyHandler extends AbstractHandler {

    public InitReadyHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        Logger2.info("MadHttpServer handleRequest %s", request.getUri());
        for (IHttpServerListener listener : listeners) {
            try {
                listener.onMlsReady();
            } catch (RemoteException e) {
                // Failures here go to printStackTrace rather than Logger2, but the loop still
                // continues to the remaining listeners.
                e.printStackTrace();
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/init/ready";
    }
}
