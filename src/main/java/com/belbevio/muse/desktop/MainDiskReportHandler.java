/*
 * Handles /api/v1/main-disk/report by logging the JSON body and passing its "path" string to each
 * listener's mainDiskReport. It then writes the response.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class MainDiskReportHandler extends AbstractHandler {

    public MainDiskReportHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    @SneakyThrows
    public void handle(HttpRequest request, HttpResponse response) {
        // The cast needs a JSON-parsed body; any other body type throws ClassCastException.
        JsonRequestBody jsonRequestBody = (JsonRequestBody) request.getBody();
        JSONObject body = jsonRequestBody.getJson();

        Logger2.debug("MadHttpServer: %s %s", request.getUri(), body.toString());
        for (IHttpServerListener listener : listeners) {
            try {
                // getString runs inside the loop, once per listener. A missing "path" throws
                // JSONException, which is not caught as a RemoteException and escapes through
                // @SneakyThrows on the first iteration, before any listener is called.
                listener.mainDiskReport(body.getString("path"));
            } catch (RemoteException e) {
                Logger2.error(e);
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/main-disk/report";
    }
}
