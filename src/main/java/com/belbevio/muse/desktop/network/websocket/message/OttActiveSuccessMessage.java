/*
 * Handles the OTT_ACTIVE_SUCCESS command: getMessageType reports WsCommand.OTT_ACTIVE_SUCCESS, and
 * dispatch notifies the listeners held by BaseMessage.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * OTT 激活成功
 */
public class OttActiveSuccessMessage extends BaseMessage<BaseMessage.Data>{
    public OttActiveSuccessMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.OTT_ACTIVE_SUCCESS;
    }

    /**
     * The callback fired is onAuthRefreshed, once for each non-null listener in list order; null
     * entries are skipped, and msg stays unread.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onAuthRefreshed();
            }
        }
    }
}
