/*
 * Relays an expression sent from a phone: the parsed Expression goes to onExpression on each
 * non-null listener, in list order. A null parse result ends dispatch with no call.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 表情: a phone user sends an expression to the screen.
 */
public class MsgExpression extends BaseMessage<MsgExpression.Expression> {
    public MsgExpression(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.EXPRESSION;
    }

    @Override
    public void dispatch(String msg) {
        Expression expression = parse(msg);
        if (expression == null) {
            return;
        }
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onExpression(expression);
            }
        }
    }

    /**
     * Declares no fields of its own, so listeners can read only cmd and the sender keys from it.
     */
    public static class Expression extends BaseMessage.Data {
    }
}
