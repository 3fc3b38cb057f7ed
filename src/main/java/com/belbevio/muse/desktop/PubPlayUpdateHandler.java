/*
 * Forwards the raw body of /api/v1/pub-play/update requests as a string to each listener's
 * pubPlayUpdate, then writes the response.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

public class PubPlayUpdateHandler extends AbstractHandler {

    public PubPlayUpdateHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        AbstractBody bodyObj = request.getBody();
        // The body is not parsed, so any content is accepted; it is logged at debug level first.
        String body = bodyObj.getContent().toString();
        Logger2.debug("MadHttpServer: %s %s", request.getUri(), body);
        for (IHttpServerListener listener : listeners) {
            try {
                // A RemoteException is printed with printStackTrace and the loop continues, so the
                // other listeners still get the update.
                listener.pubPlayUpdate(body);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/pub-play/update";
    }
}
