/*
 * Calls powerOff on each listener when /api/v1/power/off is requested; the body is ignored, and
 * the response is written after the loop.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

public class PowerOffHandler extends AbstractHandler {

    public PowerOffHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        Logger2.info("MadHttpServer handleRequest %s", request.getUri());
        for (IHttpServerListener listener : listeners) {
            try {
                listener.powerOff();
            } catch (RemoteException e) {
                // Failures are printed with printStackTrace, and the loop goes on, so later
                // listeners still receive powerOff.
                e.printStackTrace();
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/power/off";
    }
}
