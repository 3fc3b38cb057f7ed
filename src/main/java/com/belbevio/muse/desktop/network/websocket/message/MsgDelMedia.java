/*
 * Relays a request to remove an ordered media: the parsed DelMedia goes to onMediaDeleted on each
 * non-null listener, in list order. A null parse result stops dispatch before any call.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 删除已点: {"cmd":"delMedia","media_id":".."}
 */
public class MsgDelMedia extends BaseMessage<MsgDelMedia.DelMedia> {
    public MsgDelMedia(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.DEL_MEDIA;
    }

    @Override
    public void dispatch(String msg) {
        DelMedia delMedia = parse(msg);
        if (delMedia == null) {
            return;
        }
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onMediaDeleted(delMedia);
            }
        }
    }

    public static class DelMedia extends BaseMessage.Data {
        private String media_id;

        /**
         * Returns media_id as the message gave it, with no check that such a media was ordered.
         */
        public String getMediaId() {
            return media_id;
        }
    }
}
