/*
 * Handles the message of type WsCommand.REPORT_LOG. dispatch leaves the JSON text unread and calls
 * onLyricsToggled on each non-null listener in the inherited listeners list, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 服务端发送上报日志消息
 */
public class ReportLogMessage extends BaseMessage<BaseMessage.Data> {
    
    public ReportLogMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }
    
    @Override
    public WsCommand getMessageType() {
        return WsCommand.REPORT_LOG;
    }
    
    @Override
    public void dispatch(String jsonString) {
        // A null entry is skipped. A null list throws NullPointerException from the for-each loop.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onLyricsToggled();
            }
        }
    }
}
