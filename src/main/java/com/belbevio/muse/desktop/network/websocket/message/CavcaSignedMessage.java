/*
 * Maps the CAVCA_SIGNED command to a callback: getMessageType returns WsCommand.CAVCA_SIGNED, and
 * dispatch notifies the listeners kept by BaseMessage.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * CAVCA 已签署
 */
public class CavcaSignedMessage extends BaseMessage<BaseMessage.Data>{
    public CavcaSignedMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.CAVCA_SIGNED;
    }

    /**
     * Invokes onCavcaSigned once per non-null listener, in list order; a null entry is passed over
     * instead of throwing, and msg is not read.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onCavcaSigned();
            }
        }
    }
}
