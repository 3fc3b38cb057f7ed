/*
 * Turns the BIND_PLACE_SUCCEED command into a listener callback: getMessageType reports that
 * command, and dispatch walks the listener list held by BaseMessage.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 绑定场所成功
 */
public class BindPlaceSucceedMessage extends BaseMessage<BaseMessage.Data>{
    public BindPlaceSucceedMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.BIND_PLACE_SUCCEED;
    }

    /**
     * Calls onBindPlaceSucceed on each non-null listener in list order; null entries are skipped,
     * and nothing from msg is passed on.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onBindPlaceSucceed();
            }
        }
    }
}
