/*
 * Runs one embedded NanoHTTPD server on all interfaces, port 8192, that sends each request to a
 * RouteHandler chosen by the first path segment. The constructor registers handler classes under
 * their HttpdHandler annotation names. serve reads a POST body, splits the URI into api and
 * subPath, and calls the matching handler, or FallbackRouter, with a shared result map. When no
 * handler returns its own Response, the map is written as JSON with a CORS header. startServer
 * must be called on the singleton before requests are answered.
 */
package com.pelmezo.ktv.player.httpd;

import android.util.Log;

import com.pelmezo.ktv.FallbackRouter;
import com.pelmezo.ktv.RouteHandler;
import com.pelmezo.ktv.RouteHandlerOne;
import com.pelmezo.ktv.RouteHandlerThree;
import com.pelmezo.ktv.RouteHandlerTwo;
import com.pelmezo.ktv.player.utils.JackSonUtils;

import fi.iki.elonen.NanoHTTPD;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpServer extends NanoHTTPD {

    /**
     * Eager singleton: the constructor fills the handler map before getInstance can return.
     */
    private static final HttpServer INSTANCE = new HttpServer();

    /**
     * Keyed by annotation name; concurrent because NanoHTTPD serves requests on its own threads.
     */
    private final Map<String, RouteHandler> handlers = new ConcurrentHashMap<>();


    private HttpServer() {
        super("0.0.0.0",8192);

        // put overwrites, so a later class with the same annotation name replaces an earlier one.
        registerHandlers(RouteHandlerTwo.class);
        registerHandlers(RouteHandlerOne.class);
        registerHandlers(RouteHandlerThree.class);
    }

    public static HttpServer getInstance() {
        return INSTANCE;
    }

    public void startServer(){
        try {
            if (INSTANCE != null) {
                INSTANCE.start();

            }
        } catch (Exception x) {
            x.printStackTrace();
            // A failure in start, such as the port failing to bind, is rethrown unchecked so the
            // caller sees it.
            throw new IllegalStateException("HTTP server could not be started", x);
        }

    }

    @SuppressWarnings("RedundantThrows")
    @Override
    public Response serve(IHTTPSession session) {
        Method method = session.getMethod();
        final Map<String, Object> resultMap = new HashMap<>();
        String body = null;
        // Only POST reads a body; other methods pass null to handlers.
        if (Method.POST == method) {
            body = readPostBody(session);
        }
        Response res = null;

        String path = session.getUri();
        
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        // Example: "/Song/List/Top" becomes "Song/List/Top", slash is 4, api is "song" and subPath
        // is "list/top"; "/status" gives api "status" and an empty subPath.
        int slash = path.indexOf("/");
        final String api = (slash > 0 ? path.substring(0,slash) : path.toString()).toLowerCase();
        final String subPath = slash > 0 ? path.substring(slash + 1).toLowerCase() : "";
        // api is lowercased first, so only lowercase registered names can ever match.
        final RouteHandler handler = handlers.get(api);
        if (null != handler) {
            try {
                // A handler may return its own Response; null means the reply is built from
                // resultMap.
                res = handler.handle(api, subPath, session, body, resultMap);
            } catch (RouteException e) {
                e.printStackTrace();
                // The error code and message go into resultMap, so the client still gets a JSON
                // reply.
                RouteHandler.handle(resultMap,e.errorCode,e.errorMessage);
            }
        } else {
            try {
                // The fallback's return value is ignored; its output reaches the client only
                // through resultMap.
                FallbackRouter.getInstance().handle(api, subPath, session, body, resultMap);
            } catch (RouteException e) {
                e.printStackTrace();
            }
        }

        if (res == null) {
            String result = JackSonUtils.writeValueAsString(resultMap);
            res = newFixedLengthResponse(result);
            res.addHeader("Access-Control-Allow-Origin", "*");
            Log.i("HttpServer",result);
        }
        return res;
    }

    public HttpServer registerHandlers(Class<? extends RouteHandler>... handlerClasses) {
        for (Class<? extends RouteHandler> handlerClass : handlerClasses) {
            // Classes without the annotation or with an empty name are skipped; newInstance needs
            // an accessible no-argument constructor, and failures are only logged.
            HttpdHandler httpdHandlerAnnotation = handlerClass.getAnnotation(HttpdHandler.class);
            if(httpdHandlerAnnotation != null) {
                String name = httpdHandlerAnnotation.name();
                if (name != null && name.length() > 0) {
                    try {
                        RouteHandler handler = handlerClass.newInstance();
                        handlers.put(name, handler);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return this;

    }

    /**
     * For bodies that are not form data, NanoHTTPD's parseBody stores the raw body under
     * "postData"; returns null when parsing fails.
     */
    private static String readPostBody(IHTTPSession session) {
        String postData = null;
        try {
            final Map<String, String> files = new HashMap<>();
            session.parseBody(files);
            postData = files.get("postData");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postData;
    }
}
