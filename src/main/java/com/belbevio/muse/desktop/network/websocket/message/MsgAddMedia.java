/*
 * Handles a phone user's order of a media. It parses the message into AddMedia, turns the raw
 * media object into a typed Media, then calls onMediaAdded with the same AddMedia on each non-null
 * listener, in list order.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * 点歌: a phone user orders a media, e.g. {"cmd":"addMedia","nickname":"..","media":{"id":"..",
 * "name":"..","media_type":1,..}}.
 */
public class MsgAddMedia extends BaseMessage<MsgAddMedia.AddMedia> {
    public MsgAddMedia(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.ADD_MEDIA;
    }

    @Override
    public void dispatch(String msg) {
        AddMedia addMedia = parse(msg);
        if (addMedia == null) {
            return;
        }
        // This runs before the loop so every listener sees the typed media. readMedia gives null
        // when media is missing or is not a JSON object, and a plain Media when media_type names
        // none of Song, UserAudio or UserMv.
        addMedia.mediaItem = readMedia(addMedia.media);
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onMediaAdded(addMedia);
            }
        }
    }

    public static class AddMedia extends BaseMessage.Data {
        private JsonNode media;
        // media read as the class its media_type names
        private transient Media mediaItem;

        /**
         * Null when the message carries no media.
         */
        public Media getMedia() {
            return mediaItem;
        }
    }
}
