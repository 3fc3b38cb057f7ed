/*
 * Handles the message of type WsCommand.SCREEN_MOVE_RIGHT. dispatch ignores the JSON text and
 * calls onEffectApplied on each non-null listener in the inherited listeners list, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 屏幕移动消息-向右
 */
public class ScreenMoveRightMessage extends BaseMessage<BaseMessage.Data> {
    
    public ScreenMoveRightMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }
    
    @Override
    public WsCommand getMessageType() {
        return WsCommand.SCREEN_MOVE_RIGHT;
    }
    
    @Override
    public void dispatch(String jsonString) {
        // A null entry is passed over. The list itself must be non-null, or the loop throws.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onEffectApplied();
            }
        }
    }
}
