/*
 * Handles /api/v1/remind by reading two required integers, type and time, from the JSON body and
 * passing them to each listener's remind. It then writes the response.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class RemindHandler extends AbstractHandler {

    public RemindHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    @SneakyThrows
    public void handle(HttpRequest request, HttpResponse response) {
        JsonRequestBody jsonRequestBody = (JsonRequestBody) request.getBody();
        JSONObject body = jsonRequestBody.getJson();

        // getInt throws when a key is missing or is not numeric, and @SneakyThrows lets that
        // escape before any listener runs. org.json coerces numeric values, so "30" becomes 30 and
        // 1.9 becomes 1.
        int type = body.getInt("type");
        int time = body.getInt("time");
        Logger2.debug("MadHttpServer: %s type:%d, time:%d", request.getUri(), type, time);
        for (IHttpServerListener listener : listeners) {
            try {
                // A RemoteException is printed per listener; the remaining listeners are still
                // reminded.
                listener.remind(type, time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/remind";
    }
}
