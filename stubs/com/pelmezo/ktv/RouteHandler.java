/* Stand-in for the thunder player SDK's route handler base of its debug HTTP server (the SDK is not rebuilt). */
package com.pelmezo.ktv;

import com.pelmezo.ktv.player.httpd.RouteException;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Answers one first path segment. A handler either returns its own response or fills resultMap,
 * which the server sends as JSON.
 */
public abstract class RouteHandler {

    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";
    public static final String KEY_DATA = "data";

    public abstract NanoHTTPD.Response handle(String api, String subPath, NanoHTTPD.IHTTPSession session,
                                              String body, Map<String, Object> resultMap) throws RouteException;

    /** Fills resultMap with a code and message. */
    public static void handle(Map<String, Object> resultMap, int code, String message) {
        resultMap.put(KEY_CODE, code);
        resultMap.put(KEY_MSG, message);
    }

    /** Fills resultMap with success and the data. */
    protected static void ok(Map<String, Object> resultMap, Object data) {
        handle(resultMap, 0, "OK");
        resultMap.put(KEY_DATA, data);
    }
}
