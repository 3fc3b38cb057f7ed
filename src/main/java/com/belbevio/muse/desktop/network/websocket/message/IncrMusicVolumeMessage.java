/*
 * Handles the INCR_MUSIC_VOLUME command: getMessageType reports WsCommand.INCR_MUSIC_VOLUME, and
 * dispatch forwards it to the BaseMessage listener list.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 加音乐音量
 */
public class IncrMusicVolumeMessage extends BaseMessage<BaseMessage.Data>{
    public IncrMusicVolumeMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.INCR_MUSIC_VOLUME;
    }

    /**
     * Invokes onSeekFinished once per non-null listener, in list order; a null entry is skipped
     * rather than throwing, and msg is left unread.
     */
    @Override
    public void dispatch(String msg) {
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onSeekFinished();
            }
        }
    }
}
