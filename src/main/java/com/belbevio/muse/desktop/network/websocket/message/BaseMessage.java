package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.bean.media.UserAudio;
import com.belbevio.muse.desktop.common.bean.media.UserMv;
import com.fasterxml.jackson.databind.JsonNode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Handler of one web-socket command. A message is one flat JSON object whose "cmd" names the
 * command (see WsCommand) and whose other keys are the command's payload, read into T. The
 * manager reads the envelope (Data) to find the handler registered for cmd, and hands it the
 * whole text; dispatch parses what it needs and calls the shared listener list.
 */
public abstract class BaseMessage<T extends BaseMessage.Data> {
    protected final JsonParser jsonParser;
    /**
     * The manager's own list, shared by every handler, so listeners added later are reached too.
     */
    protected final List<WebSocketManager.WebSocketListener2> listeners;

    public BaseMessage(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        this.jsonParser = jsonParser;
        this.listeners = listeners;
    }

    /**
     * The command this handler answers.
     */
    public abstract WsCommand getMessageType();

    /**
     * Reads the payload from the whole message text and notifies the listeners.
     */
    public abstract void dispatch(String msg);

    /**
     * The command the manager registers this handler under; its toString() is the cmd on the wire.
     */
    public WsCommand getCmdType() {
        return getMessageType();
    }

    /**
     * Entry point for a message whose cmd matched this handler.
     */
    public void handle(String text) {
        dispatch(text);
    }

    /**
     * Reads the whole message as T, the type argument the subclass gives BaseMessage. Null for a
     * blank text.
     */
    protected T parse(String text) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return jsonParser.fromJson(text, type);
    }

    /**
     * Reads a media object of a message as the class its media_type names (Song, UserAudio,
     * UserMv; a plain Media for movies and user videos). Null when the message has no media.
     */
    protected Media readMedia(JsonNode node) {
        if (node == null || !node.isObject()) {
            return null;
        }
        Class<? extends Media> type;
        switch (node.path("media_type").asInt()) {
            case Media.TYPE_SONG:
                type = Song.class;
                break;
            case Media.TYPE_USER_AUDIO:
                type = UserAudio.class;
                break;
            case Media.TYPE_USER_MV:
                type = UserMv.class;
                break;
            default:
                type = Media.class;
                break;
        }
        return jsonParser.fromJson(node.toString(), type);
    }

    /**
     * The keys every message carries: the command, and the phone user (WeChat) who sent it.
     */
    public static class Data {
        private String cmd;
        private String nickname;
        private String headimgurl;
        private String unionid;

        public String getCmd() {
            return cmd;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
