/*
 * Handles requests to /api/v1/code/report by reading an integer code and an optional first string
 * argument from the JSON body. It passes both to every registered listener and then writes the
 * response.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class CodeReportHandler extends AbstractHandler {

    public CodeReportHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    @SneakyThrows
    public void handle(HttpRequest request, HttpResponse response) {
        Logger2.info("MadHttpServer handleRequest %s", request.getUri());
        // The cast requires the server to have parsed this body as JSON; any other body type
        // throws ClassCastException before anything is dispatched.
        JsonRequestBody jsonRequestBody = (JsonRequestBody) request.getBody();
        JSONObject body = jsonRequestBody.getJson();

        // A missing or non-numeric code makes getInt throw a checked JSONException. @SneakyThrows
        // lets it leave handle, so no listener runs and writeResponse is not reached.
        int code = body.getInt("code");
        for (IHttpServerListener listener : listeners) {
            try {
                // extractFirstArg is re-evaluated for each listener. A RemoteException from one
                // listener is logged and the loop moves on to the next.
                listener.codeReport(code, extractFirstArg(body));
            } catch (RemoteException e) {
                Logger2.error(e);
            }
        }
        writeResponse(response);
    }

    /**
     * Returns the first element of args; for example, {"code":7,"args":["x","y"]} gives "x". A
     * missing or empty array, or a first element that is not a String (the cast fails and is
     * swallowed), leaves the default empty value.
     */
    private String extractFirstArg(JSONObject body) {
        String value = "";
        try {
            if (body.has("args")) {
                JSONArray args = body.getJSONArray("args");
                if (args.length() > 0) {
                    value = (String) args.opt(0);
                }
            }
        } catch (Exception ignore) {
        }
        return value;
    }

    @Override
    public String getPath() {
        return "/api/v1/code/report";
    }
}
