/*
 * Handles /qrcode/update by reading the "qrcode" string from the JSON body and passing it to each
 * listener's updateQrcode. It then writes the response.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class QrcodeUpdateHandler extends AbstractHandler {

    public QrcodeUpdateHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    @SneakyThrows
    public void handle(HttpRequest request, HttpResponse response) {
        // The cast needs a JSON-parsed body; any other body type throws ClassCastException.
        JsonRequestBody jsonRequestBody = (JsonRequestBody) request.getBody();
        JSONObject json = jsonRequestBody.getJson();

        // A missing "qrcode" makes getString throw. @SneakyThrows lets that checked exception
        // escape unchanged, so no listener is called and no response is written here.
        String qrcode = json.getString("qrcode");
        Logger2.debug("MadHttpServer: %s qrcode:%s", request.getUri(), qrcode);
        for (IHttpServerListener listener : listeners) {
            try {
                // A RemoteException is printed per listener and the loop continues.
                listener.updateQrcode(qrcode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        writeResponse(response);
    }

    @Override
    public String getPath() {
        return "/qrcode/update";
    }
}
