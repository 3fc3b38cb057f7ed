package com.belbevio.muse.desktop;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import fi.iki.elonen.NanoHTTPD;

/**
 * A small routing HTTP server on top of NanoHTTPD. Routes map a regular expression on the
 * request path to a callback; each request goes to the first route whose expression matches the
 * whole path. listen() starts one NanoHTTPD on a port and returns it as a RunningServer; a port
 * that cannot be bound is reported to the error callback and gives null.
 */
public class WebServer {

    public interface RequestCallback {
        void onRequest(HttpRequest request, HttpResponse response);
    }

    public interface ErrorCallback {
        void onError(Exception error);
    }

    /** How long a request waits for its callback to send the response. */
    private static final long RESPONSE_TIMEOUT_MILLIS = 30000;

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<RunningServer> servers = new CopyOnWriteArrayList<>();
    private volatile ErrorCallback errorCallback;

    private static final class Route {
        final Pattern pattern;
        final RequestCallback callback;

        Route(Pattern pattern, RequestCallback callback) {
            this.pattern = pattern;
            this.callback = callback;
        }
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Adding the same expression again replaces its callback, so a restart may add its routes
     * again.
     */
    public void addRoute(String regex, RequestCallback callback) {
        synchronized (routes) {
            routes.put(regex, new Route(Pattern.compile(regex), callback));
        }
    }

    public RunningServer listen(int port) {
        Engine engine = new Engine(port);
        try {
            engine.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            Logger2.error(e, "WebServer: listen on %s failed", port);
            ErrorCallback callback = errorCallback;
            if (callback != null) {
                callback.onError(e);
            }
            return null;
        }
        Logger2.info("WebServer: listening on %s", port);
        RunningServer server = new RunningServer(engine, this);
        servers.add(server);
        return server;
    }

    /**
     * Stops every server this WebServer started.
     */
    public void stop() {
        for (RunningServer server : servers) {
            server.stop();
        }
        servers.clear();
    }

    void onStopped(RunningServer server) {
        servers.remove(server);
    }

    private Route findRoute(String path) {
        synchronized (routes) {
            for (Route route : routes.values()) {
                if (route.pattern.matcher(path).matches()) {
                    return route;
                }
            }
        }
        return null;
    }

    NanoHTTPD.Response dispatch(NanoHTTPD.IHTTPSession session) {
        HttpRequest request;
        try {
            request = new HttpRequest(session);
        } catch (IOException e) {
            Logger2.error(e, "WebServer: reading %s failed", session.getUri());
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST,
                    NanoHTTPD.MIME_PLAINTEXT, "bad request");
        }
        Route route = findRoute(request.getPath());
        if (route == null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND,
                    NanoHTTPD.MIME_PLAINTEXT, "not found: " + request.getPath());
        }
        HttpResponse response = new HttpResponse();
        try {
            route.callback.onRequest(request, response);
        } catch (RuntimeException e) {
            Logger2.error(e, "WebServer: %s failed", request.getPath());
            if (!response.isSent()) {
                response.send(NanoHTTPD.Response.Status.INTERNAL_ERROR, String.valueOf(e.getMessage()));
            }
        }
        try {
            NanoHTTPD.Response result = response.await(RESPONSE_TIMEOUT_MILLIS);
            if (result != null) {
                return result;
            }
            Logger2.warn("WebServer: %s sent no response", request.getPath());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.SERVICE_UNAVAILABLE,
                NanoHTTPD.MIME_PLAINTEXT, "no response");
    }

    private final class Engine extends NanoHTTPD {
        Engine(int port) {
            super(port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            return dispatch(session);
        }
    }
}
