/*
 * Wraps an OkHttp WebSocket with a small integer connection state and reports lifecycle events and
 * incoming text to a WebSocketCallback. configure must be called before reconnect, because
 * connectSocket uses the stored client and request. reconnect starts a connection only from the
 * initial, disconnected or an unknown state. The OkHttp listener then sets the state to connected
 * on open and to disconnected on close or failure. Every message, text or binary, is checked for a
 * pong command and also passed raw to the callback.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.network.websocket.message.BaseMessage;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketClient {
    private JsonParser jsonParser;
    private WebSocket webSocket;
    private OkHttpClient httpClient;
    private Request request;

    // -1 initial, 0 connecting, 1 connected, 2 reconnecting, -2 disconnected
    private int state = -1;
    private boolean pongReceived;
    private StringBuilder messageBuffer = new StringBuilder();
    /**
     * Passed through to onFailure2 and onDisconnected so the callback can decide whether to retry.
     */
    private boolean autoReconnect;
    private WebSocketCallback callback;

    WebSocketClient(boolean autoReconnect, JsonParser jsonParser, WebSocketCallback callback) {
        this.autoReconnect = autoReconnect;
        this.jsonParser = jsonParser;
        this.callback = callback;
    }

    public void configure(OkHttpClient httpClient, Request request) {
        this.httpClient = httpClient;
        this.request = request;
    }

    // 创建连接
    public void reconnect() {
        // From -2 the state becomes 2, so onOpen reports onReconnected; from -1 or any unknown
        // value it becomes 0, and onOpen reports onConnected. When already connected the callback
        // simply gets onConnected again. While connecting or reconnecting the call does nothing,
        // so repeated calls do not open a second socket.
        switch (state) {
            case -2:
                setState(2);
                connectSocket();
                break;
            case 1:
                callback.onConnected();
                break;
            case 0:
                break;
            case 2:
                break;
            default:
                setState(0);
                connectSocket();
                break;
        }
    }

    public int getState() {
        return this.state;
    }

    private void setState(int state) {
        this.state = state;
    }

    private void connectSocket() {
        // Cancels every call queued or running on this client's dispatcher before opening the
        // socket, including calls of any other requests that share this OkHttpClient.
        httpClient.dispatcher().cancelAll();
        webSocket = httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Logger2.info("WS onOpen: %s", response.toString());
                // State 2 means this open follows a reconnect from -2; the state becomes 1 only
                // after the callback has run.
                if(state == 2) {
                    callback.onReconnected();
                } else {
                    callback.onConnected();
                }
                setState(1);
                if (autoReconnect) {

                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // The pong check runs first, and a parse failure there is only logged, so
                // onMessage2 still receives the text.
                handleMessage(text);
                callback.onMessage2(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
                // Binary frames are decoded as UTF-8 and then handled exactly like text frames.
                handleMessage(bytes.utf8());
                callback.onMessage2(bytes.utf8());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Logger2.info("WS onClosing: code:" + code + " reason: " + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Logger2.info("WS onClosed: code:" + code + " reason: " + reason);
                // Close code 1001, the WebSocket protocol's going-away code, sets the state to -2
                // without notifying the callback; any other code calls onDisconnected.
                setState(-2);
                if (1001 != code) {
                    notifyDisconnected();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                Logger2.error("WS onFailure response: %s, error: %s", response != null ? response.toString() : null, t.getLocalizedMessage());
                setState(-2);
                // Failure also ends in state -2, so the next reconnect call opens a new socket;
                // the code is -1 when there is no HTTP response.
                callback.onFailure2(t.getMessage(), response != null ? response.code() : -1, autoReconnect);
            }
        });
    }

    private void handleMessage(String text) {
        try {
            Logger2.info("WS 收到消息: %s ", text);
            BaseMessage.Data data = jsonParser.fromJson(text, BaseMessage.Data.class);
            // WsCommand.toString returns the wire string, so this matches a cmd of "pong"; a null
            // cmd simply does not match.
            if (WsCommand.PONG.toString().equals(data.getCmd())) {
                markPong();
            }
        } catch (Exception e) {
            Logger2.error("parseMessage error: %s", e.getLocalizedMessage());
        }
    }

    private void markPong() {
        pongReceived = true;
    }

    private void notifyDisconnected() {
        if(callback != null) {
            callback.onDisconnected(autoReconnect);
        }
    }

    /**
     * onMessage2 receives every frame as text, and onFailure2 and onDisconnected also carry the
     * autoReconnect flag.
     */
    interface WebSocketCallback {
        void onConnected ();

        void onMessage2 (String text);

        void onFailure2 (String failMessage, int code, boolean autoReconnect);

        void onDisconnected(boolean autoReconnect);

        void onReconnected();
    }
}
