/*
 * Relays a file-listing request by parsing path and postfix from the message and passing both to
 * onPairEvent on each non-null listener, in list order. A null parse result ends dispatch with no
 * call.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 上报文件 (cmd "getFiles"): the phone page asks for the files under path that end with postfix,
 * e.g. {"cmd":"getFiles","path":"/sdcard/log","postfix":"log"}.
 */
public class MsgReportFile extends BaseMessage<MsgReportFile.ReportFile> {
    public MsgReportFile(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.REPORT_FILE;
    }

    @Override
    public void dispatch(String msg) {
        ReportFile reportFile = parse(msg);
        if (reportFile == null) {
            return;
        }
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                // The suffix goes first and the path second, the reverse of their order in the
                // message example, e.g. ("log", "/sdcard/log").
                listener.onPairEvent(reportFile.postfix, reportFile.path);
            }
        }
    }

    public static class ReportFile extends BaseMessage.Data {
        private String postfix;
        private String path;
    }
}
