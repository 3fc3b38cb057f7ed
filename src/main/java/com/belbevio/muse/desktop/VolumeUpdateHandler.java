package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

/**
 * The local server's notice that the volume settings changed. The listeners have no callback for it, so the request is logged and answered.
 */
public class VolumeUpdateHandler extends AbstractHandler {

    public VolumeUpdateHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        Logger2.info("MadHttpServer handleRequest %s", request.getUri());
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/volume/update";
    }
}
