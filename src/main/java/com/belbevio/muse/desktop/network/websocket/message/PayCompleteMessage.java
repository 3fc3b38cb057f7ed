/*
 * Handles the message of type WsCommand.OTT_PAY_SUCCESS. dispatch ignores the JSON text and calls
 * onTimeSynced on each non-null listener in the inherited listeners list, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * OTT支付完成通知
 */
public class PayCompleteMessage extends BaseMessage<BaseMessage.Data> {
    
    public PayCompleteMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }
    
    @Override
    public WsCommand getMessageType() {
        return WsCommand.OTT_PAY_SUCCESS;
    }
    
    @Override
    public void dispatch(String jsonString) {
        // Null entries are skipped. A null list throws NullPointerException from the for-each
        // loop.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onTimeSynced();
            }
        }
    }
}
