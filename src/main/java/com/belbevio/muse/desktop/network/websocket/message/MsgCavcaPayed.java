/*
 * Relays a paid notice by parsing the message into CavcaPayed and calling onCavcaPayed with it on
 * each non-null listener, in list order. Nothing is sent when parsing gives null.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * CAVCA 已支付 (cmd "boxCavcaPaid").
 */
public class MsgCavcaPayed extends BaseMessage<MsgCavcaPayed.CavcaPayed> {
    public MsgCavcaPayed(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.CAVCA_PAYED;
    }

    @Override
    public void dispatch(String msg) {
        CavcaPayed cavcaPayed = parse(msg);
        if (cavcaPayed == null) {
            return;
        }
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onCavcaPayed(cavcaPayed);
            }
        }
    }

    /**
     * Adds no fields, so listeners can read only the common keys: cmd and the sender's nickname,
     * headimgurl and unionid.
     */
    public static class CavcaPayed extends BaseMessage.Data {
    }
}
