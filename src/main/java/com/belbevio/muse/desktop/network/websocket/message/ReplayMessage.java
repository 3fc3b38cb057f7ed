/*
 * Handles the message of type WsCommand.REPLAY. dispatch ignores its JSON argument and calls
 * onPlayStarted on each non-null listener in the inherited listeners list, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 重新播放消息
 */
public class ReplayMessage extends BaseMessage<BaseMessage.Data> {

    public ReplayMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.REPLAY;
    }

    @Override
    public void dispatch(String jsonString) {
        // Null entries are skipped. A null list throws NullPointerException in the for-each loop.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onPlayStarted();
            }
        }
    }
}
