/*
 * Handles the message of type WsCommand.REPORT_BOX_SHOT. dispatch does not read the JSON text; it
 * calls onDeviceReady on each non-null listener in the inherited listeners list, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 服务端主动获取盒子截屏消息
 */
public class ReportBoxShotMessage extends BaseMessage<BaseMessage.Data> {
    
    public ReportBoxShotMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }
    
    @Override
    public WsCommand getMessageType() {
        return WsCommand.REPORT_BOX_SHOT;
    }
    
    @Override
    public void dispatch(String jsonString) {
        // A null entry is passed over. A null list makes the for-each loop throw
        // NullPointerException.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onDeviceReady();
            }
        }
    }
}
