/*
 * Handles the SWITCH_PLAY_STATUS command: getMessageType returns WsCommand.SWITCH_PLAY_STATUS, and
 * dispatch notifies the BaseMessage listener list.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 播放状态切换
 */
public class SwitchPlayStatusMessage extends BaseMessage<BaseMessage.Data>{
    public SwitchPlayStatusMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.SWITCH_PLAY_STATUS;
    }

    /**
     * The callback fired is onPreviousTrack, once for each non-null listener in list order; null
     * entries are skipped, and msg is not read.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onPreviousTrack();
            }
        }
    }
}
