/*
 * Answers /api/v1/ping with the standard response after a fixed debug log line. It ignores the
 * request body and never touches the listeners.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

public class PingHandler extends AbstractHandler {

    public PingHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        // The log line omits the URI, unlike most handlers, so ping traffic shows up as one
        // constant message.
        Logger2.debug("MadHttpServer: PingHandler");
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/ping";
    }
}
