/*
 * Handles the message of type WsCommand.REPORT_TV_SHOT. dispatch does not parse the JSON text; it
 * calls onDeviceError on each non-null listener in the inherited listeners list, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 服务端主动获取电视截屏消息
 */
public class ReportTvShotMessage extends BaseMessage<BaseMessage.Data> {
    
    public ReportTvShotMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }
    
    @Override
    public WsCommand getMessageType() {
        return WsCommand.REPORT_TV_SHOT;
    }
    
    @Override
    public void dispatch(String jsonString) {
        // Null entries are skipped. A null list makes the for-each loop throw
        // NullPointerException.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onDeviceError();
            }
        }
    }
}
