/*
 * Handles the SWITCH_SCREEN_STATUS command: getMessageType reports WsCommand.SWITCH_SCREEN_STATUS,
 * and dispatch forwards it to the listeners kept by BaseMessage.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 屏幕显示状态切换
 */
public class SwitchScreenStatusMessage extends BaseMessage<BaseMessage.Data>{
    public SwitchScreenStatusMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.SWITCH_SCREEN_STATUS;
    }

    /**
     * Calls onKeyPressed on each non-null listener in list order; a null entry is skipped instead
     * of throwing, and msg stays unread.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onKeyPressed();
            }
        }
    }
}
