/* Stand-in for the thunder player SDK's fallback route of its debug HTTP server (the SDK is not rebuilt). */
package com.pelmezo.ktv;

import com.pelmezo.ktv.player.httpd.RouteException;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/** Answers the paths no handler is registered for: 404 with the path asked for. */
public class FallbackRouter {

    private static final FallbackRouter INSTANCE = new FallbackRouter();

    public static FallbackRouter getInstance() {
        return INSTANCE;
    }

    public void handle(String api, String subPath, NanoHTTPD.IHTTPSession session, String body,
                       Map<String, Object> resultMap) throws RouteException {
        String path = subPath == null || subPath.isEmpty() ? api : api + "/" + subPath;
        RouteHandler.handle(resultMap, 404, "api \"" + path + "\" not found");
    }
}
