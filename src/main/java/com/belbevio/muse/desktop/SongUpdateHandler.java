package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The local server's notice that song data changed: the song list showing the box's own songs
 * loads them again (SongRefreshEvent), and the request is answered.
 */
public class SongUpdateHandler extends AbstractHandler {

    public SongUpdateHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        Logger2.info("MadHttpServer handleRequest %s", request.getUri());
        EventBus.getDefault().post(new SongRefreshEvent());
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/song/update";
    }
}
