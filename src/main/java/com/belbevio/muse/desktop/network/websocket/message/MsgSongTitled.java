/*
 * Relays a song titling from a phone: the parsed SongTitleInfo goes to onSongTitled on each
 * non-null listener, in list order. A null parse result stops dispatch before any call.
 */
package com.belbevio.muse.desktop.network.websocket.message;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.WebSocketManager;
import com.belbevio.muse.desktop.WsCommand;

import java.util.List;

/**
 * 歌曲冠名: a phone user titles a song, e.g. {"cmd":"songTitled","song_id":"..","song_name":"..",
 * "song_singers":"..","message":"..","nickname":"..","headimgurl":"..","unionid":".."}.
 */
public class MsgSongTitled extends BaseMessage<MsgSongTitled.SongTitleInfo> {
    public MsgSongTitled(JsonParser jsonParser, List<WebSocketManager.WebSocketListener2> listeners) {
        super(jsonParser, listeners);
    }

    @Override
    public WsCommand getMessageType() {
        return WsCommand.SONG_TITLED;
    }

    @Override
    public void dispatch(String msg) {
        SongTitleInfo info = parse(msg);
        if (info == null) {
            return;
        }
        for (WebSocketManager.WebSocketListener2 listener : listeners) {
            if (listener != null) {
                listener.onSongTitled(info);
            }
        }
    }

    /**
     * Its four fields are public, so listeners read song_id, song_name, song_singers and message
     * directly, while the sender's details come through Data's getters.
     */
    public static class SongTitleInfo extends BaseMessage.Data {
        public String song_id;
        public String song_name;
        public String song_singers;
        public String message;
    }
}
