/*
 * Handles the message of type WsCommand.SCREEN_MOVE_DOWN. dispatch ignores the JSON payload and
 * calls onSessionEnded on each non-null listener in the inherited listeners list, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 屏幕移动消息-向下
 */
public class ScreenMoveDownMessage extends BaseMessage<BaseMessage.Data> {
    
    public ScreenMoveDownMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }
    
    @Override
    public WsCommand getMessageType() {
        return WsCommand.SCREEN_MOVE_DOWN;
    }
    
    @Override
    public void dispatch(String jsonString) {
        // A null entry is passed over. The list must be non-null, or the loop throws
        // NullPointerException.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onSessionEnded();
            }
        }
    }
}
