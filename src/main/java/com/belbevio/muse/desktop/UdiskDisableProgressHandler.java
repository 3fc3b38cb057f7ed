/*
 * Passes the raw request body text of the disable-progress update endpoint to every listener's
 * updateUdiskDisableProgress, then writes the base handler's response.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

public class UdiskDisableProgressHandler extends AbstractHandler {

    public UdiskDisableProgressHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        // No parsing happens here; each listener receives the same string form of the body
        // content.
        String content = request.getBody().getContent().toString();
        Logger2.info("MadHttpServer: %s %s", request.getUri(), content);
        for (IHttpServerListener listener : listeners) {
            try {
                listener.updateUdiskDisableProgress(content);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/udisk-disable-progress/update";
    }
}
