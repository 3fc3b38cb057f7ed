/*
 * Handles the OPEN_LIGHT command: getMessageType returns WsCommand.OPEN_LIGHT, and dispatch relays
 * it to the listeners kept by BaseMessage.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 开灯
 */
public class OpenLightMessage extends BaseMessage<BaseMessage.Data> {
    public OpenLightMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.OPEN_LIGHT;
    }

    /**
     * Invokes onKeyReleased once per non-null listener, in list order; null slots are passed over,
     * and no part of msg is forwarded.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onKeyReleased();
            }
        }
    }
}
