package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One API of the app's HTTP server (MuseHttpServer): HandlerRegistry finds it by getPath() and
 * hands it each request to that path. A handler reads the body, tells the listeners (the
 * clients of HttpServerService) and answers.
 */
public abstract class AbstractHandler {
    protected final JsonParser jsonParser;
    protected final HttpServer httpServer;
    protected final List<IHttpServerListener> listeners;

    public AbstractHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        this.jsonParser = jsonParser;
        this.httpServer = httpServer;
        this.listeners = listeners;
    }

    public abstract void handle(HttpRequest request, HttpResponse response);

    /**
     * The request path this handler answers, e.g. "/api/v1/ping".
     */
    public abstract String getPath();

    /**
     * Answers the plain success object {"errcode":0,"errmsg":"OK"}.
     */
    protected void writeResponse(HttpResponse response) {
        JSONObject json = new JSONObject();
        try {
            json.put("errcode", 0);
            json.put("errmsg", "OK");
        } catch (JSONException e) {
            Logger2.error(e);
        }
        response.send(json);
    }
}
