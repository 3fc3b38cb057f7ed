/*
 * Handles the INCR_MIXED_VOLUME command: getMessageType returns WsCommand.INCR_MIXED_VOLUME, and
 * dispatch notifies the listeners held by BaseMessage.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 加混合音量
 */
public class IncrMixedVolumeMessage extends BaseMessage<BaseMessage.Data> {
    public IncrMixedVolumeMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.INCR_MIXED_VOLUME;
    }

    /**
     * Calls onLightOff on every non-null listener in list order; null entries are passed over, and
     * no data from msg reaches the callback.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onLightOff();
            }
        }
    }
}
