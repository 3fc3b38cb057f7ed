/*
 * Handles /api/v1/room/open by taking the "data" string from the JSON body, decoding it with
 * PayloadEncoder and mapping the result through jsonParser to OpenRoomData. It notifies listeners
 * through openRoom only when canOpenRoom accepts that data. Any failure in this chain is logged,
 * and the response is written in every case.
 */
package com.belbevio.muse.desktop;

import android.os.RemoteException;

import com.belbevio.muse.desktop.network.httpserver.HttpServer;

import java.util.List;

import org.json.JSONObject;

public class RoomOpenHandler extends AbstractHandler {

    public RoomOpenHandler(JsonParser jsonParser, HttpServer httpServer, List<IHttpServerListener> listeners) {
        super(jsonParser, httpServer, listeners);
    }

    @Override
    public void handle(HttpRequest request, HttpResponse response) {
        Logger2.info("MadHttpServer handleRequest %s", request.getUri());
        // The outer catch covers the cast, a missing "data" key, decoding and mapping. A bad
        // request is logged and still gets the response below instead of propagating.
        try {
            JSONObject json = ((JsonRequestBody) request.getBody()).getJson();
            String payload = json.getString("data");
            String data = PayloadEncoder.decode(payload);
            OpenRoomData openRoomData = jsonParser.fromJson(data, OpenRoomData.class);
            if (canOpenRoom(openRoomData)) {
                Logger2.info("OpenRoomHandler data: %s", openRoomData.toString());
                for (IHttpServerListener listener : listeners) {
                    try {
                        listener.openRoom("");
                    } catch (RemoteException e) {
                        Logger2.error(e);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(e, "OpenRoomHandler error");
        }
        writeResponse(response);
    }

    /**
     * Returns true at once when AppConfig2.enabled is false, without looking at the data.
     * Otherwise it needs non-null data and an absolute millisecond difference above 24 * 60 * 60 *
     * 1000 = 86,400,000 (one day).
     */
    private boolean canOpenRoom(OpenRoomData openRoomData) {
        return !AppConfig2.enabled || openRoomData != null && Math.abs(System.currentTimeMillis() - 0) > 24 * 60 * 60 * 1000;
    }

    /**
     * Target type for jsonParser; toString is used only for the info log once the check passes.
     */
    private static class OpenRoomData {
        private final String ticketNo = "";
        private final long timestamp = 0L;

        @Override
        public String toString() {
            return "OpenRoomData{" +
                    "ticket_no='" + ticketNo + '\'' +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }

    @Override
    public String getPath() {
        return "/api/v1/room/open";
    }
}
