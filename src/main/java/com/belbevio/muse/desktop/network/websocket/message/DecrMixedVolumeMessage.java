/*
 * Handles the DECR_MIXED_VOLUME command: getMessageType returns WsCommand.DECR_MIXED_VOLUME, and
 * dispatch relays it to the listeners held by BaseMessage.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 减混合音量
 */
public class DecrMixedVolumeMessage extends BaseMessage<BaseMessage.Data> {
    public DecrMixedVolumeMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.DECR_MIXED_VOLUME;
    }

    /**
     * The callback invoked is onLightOn, once per non-null listener in list order; null entries
     * are skipped, and msg is not parsed here.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onLightOn();
            }
        }
    }
}
