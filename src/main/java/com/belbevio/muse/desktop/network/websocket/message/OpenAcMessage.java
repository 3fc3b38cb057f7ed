/*
 * Handles the OPEN_AC command: getMessageType reports WsCommand.OPEN_AC, and dispatch forwards it
 * to the BaseMessage listener list.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 开启空调
 */
public class OpenAcMessage extends BaseMessage<BaseMessage.Data>{
    public OpenAcMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.OPEN_AC;
    }

    /**
     * Calls onDoorOpened on each non-null listener in list order; null entries are skipped, and
     * msg is never parsed here.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onDoorOpened();
            }
        }
    }
}
