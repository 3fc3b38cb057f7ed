/*
 * Handles /api/v1/erp-qrcode/update by reading the "qrcode" string from the JSON body and passing
 * it to each listener's erpQrcodeUpdate. It then writes the response.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class ErpQrcodeUpdateHandler extends AbstractHandler {

    public ErpQrcodeUpdateHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    @SneakyThrows
    public void handle(HttpRequest request, HttpResponse response) {
        // The cast needs a JSON-parsed body; any other body type throws ClassCastException.
        JsonRequestBody jsonRequestBody = (JsonRequestBody) request.getBody();
        JSONObject body = jsonRequestBody.getJson();

        // A missing "qrcode" makes getString throw. @SneakyThrows rethrows it unchecked, so no
        // listener is called and no response is written here.
        String qrcode = body.getString("qrcode");
        Logger2.debug("MadHttpServer: %s qrcode:%s", request.getUri(), qrcode);
        for (IHttpServerListener listener : listeners) {
            try {
                // A RemoteException is logged per listener, so later listeners are still notified.
                listener.erpQrcodeUpdate(qrcode);
            } catch (RemoteException e) {
                Logger2.error(e);
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/api/v1/erp-qrcode/update";
    }
}
