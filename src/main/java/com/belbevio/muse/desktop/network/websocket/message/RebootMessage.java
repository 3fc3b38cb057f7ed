/*
 * Handles the message of type WsCommand.REBOOT. dispatch never parses the JSON text; it calls
 * onQueueUpdated on each non-null listener in the inherited listeners list, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 重启消息
 */
public class RebootMessage extends BaseMessage<BaseMessage.Data> {
    
    public RebootMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }
    
    @Override
    public WsCommand getMessageType() {
        return WsCommand.REBOOT;
    }
    
    @Override
    public void dispatch(String jsonString) {
        // A null entry is passed over. The list itself must be non-null, or the loop throws.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onQueueUpdated();
            }
        }
    }
}
