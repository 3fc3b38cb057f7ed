/*
 * Handles the SCREEN_MOVE_UP command: getMessageType returns WsCommand.SCREEN_MOVE_UP, and
 * dispatch forwards it to the BaseMessage listener list.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 屏幕上移
 */
public class ScreenMoveUpMessage extends BaseMessage<BaseMessage.Data>{
    public ScreenMoveUpMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.SCREEN_MOVE_UP;
    }

    /**
     * Calls onSessionStarted on each non-null listener in list order; a null entry is skipped
     * instead of throwing, and msg is not read.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onSessionStarted();
            }
        }
    }
}
