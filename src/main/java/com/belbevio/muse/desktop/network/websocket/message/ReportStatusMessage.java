/*
 * Handles the message of type WsCommand.REPORT_STATUS. dispatch ignores its JSON argument and
 * calls onSubtitleToggled on each non-null listener in the inherited listeners list, in list
 * order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 服务端主动获取盒子状态
 */
public class ReportStatusMessage extends BaseMessage<BaseMessage.Data> {
    
    public ReportStatusMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }
    
    @Override
    public WsCommand getMessageType() {
        return WsCommand.REPORT_STATUS;
    }
    
    @Override
    public void dispatch(String jsonString) {
        // Null entries are passed over. The list itself must be non-null, or the for-each loop
        // throws.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onSubtitleToggled();
            }
        }
    }
}
