package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * 置顶: a phone user orders a media to be sung next, e.g. {"cmd":"topMedia","nickname":"..",
 * "media":{"id":"..","name":"..","media_type":1,..}}.
 */
public class MsgTopMedia extends BaseMessage<MsgTopMedia.TopMedia> {
    public MsgTopMedia(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.TOP_MEDIA;
    }

    @Override
    public void dispatch(String msg) {
        TopMedia topMedia = parse(msg);
        if (topMedia == null) {
            return;
        }
        topMedia.mediaItem = readMedia(topMedia.media);
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onMediaTopped(topMedia);
            }
        }
    }

    public static class TopMedia extends BaseMessage.Data {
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
