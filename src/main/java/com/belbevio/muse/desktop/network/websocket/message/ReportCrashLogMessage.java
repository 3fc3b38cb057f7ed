/*
 * Handles the message of type WsCommand.REPORT_CRASH_LOG. dispatch ignores the JSON payload and
 * calls onDisconnected on each non-null listener in the inherited listeners list, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 服务端主动获取盒子崩溃日志
 */
public class ReportCrashLogMessage extends BaseMessage<BaseMessage.Data> {

    public ReportCrashLogMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.REPORT_CRASH_LOG;
    }

    @Override
    public void dispatch(String jsonString) {
        // Null entries are skipped. The list must be non-null, or the loop throws
        // NullPointerException.
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }
}
