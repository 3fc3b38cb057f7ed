/*
 * Handles the message of type WsCommand.SCREEN_MOVE_LEFT. dispatch leaves its JSON argument unread
 * and calls onEffectRemoved on each non-null listener in the inherited listeners list, in list
 * order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 屏幕移动消息-向左
 */
public class ScreenMoveLeftMessage extends BaseMessage<BaseMessage.Data> {
    
    public ScreenMoveLeftMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }
    
    @Override
    public WsCommand getMessageType() {
        return WsCommand.SCREEN_MOVE_LEFT;
    }
    
    @Override
    public void dispatch(String jsonString) {
        // Null entries are skipped. A null list throws NullPointerException from the for-each
        // loop.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onEffectRemoved();
            }
        }
    }
}
