package com.belbevio.muse.desktop;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import fi.iki.elonen.NanoHTTPD;

/**
 * The answer to one HttpRequest. A handler may send it at once or later from another thread
 * (e.g. after an asynchronous lookup); WebServer waits for it. Only the first send counts.
 */
public class HttpResponse {
    private final CountDownLatch sent = new CountDownLatch(1);
    private volatile NanoHTTPD.Response response;

    public void send(String text) {
        complete(NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                "text/plain; charset=utf-8", text));
    }

    public void send(JSONObject json) {
        complete(NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                "application/json; charset=utf-8", json.toString()));
    }

    void send(NanoHTTPD.Response.Status status, String text) {
        complete(NanoHTTPD.newFixedLengthResponse(status, "text/plain; charset=utf-8", text));
    }

    public boolean isSent() {
        return sent.getCount() == 0;
    }

    private synchronized void complete(NanoHTTPD.Response value) {
        if (response != null) {
            Logger2.warn("HttpResponse: already sent, later send ignored");
            return;
        }
        response = value;
        sent.countDown();
    }

    /**
     * The response once sent, waiting at most timeoutMillis for it; null if it was not sent in
     * time.
     */
    NanoHTTPD.Response await(long timeoutMillis) throws InterruptedException {
        if (sent.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
            return response;
        }
        return null;
    }
}
