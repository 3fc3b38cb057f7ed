package com.belbevio.muse.common.bean.ai;

import android.text.TextUtils;

/**
 * A song the user asked the voice assistant for: the singer and song names it heard (either may
 * be empty), the song id when the request named one, whether the names still need their pinyin
 * looked up, and whether the request came as a voice URI call rather than from the assistant.
 */
public class AiSong {
    private final String id;
    private final String singer;
    private final String song;
    private final boolean needPinyin;
    private final boolean uriCall;

    public AiSong(String id, String singer, String song, boolean needPinyin, boolean uriCall) {
        this.id = id;
        this.singer = singer;
        this.song = song;
        this.needPinyin = needPinyin;
        this.uriCall = uriCall;
    }

    public String getId() {
        return id;
    }

    public String getSinger() {
        return singer;
    }

    public String getSong() {
        return song;
    }

    public boolean needPinyin() {
        return needPinyin;
    }

    public boolean isUriCall() {
        return uriCall;
    }

    /** Neither a song id nor a singer or song name: nothing to search for. */
    public boolean isEmpty() {
        return TextUtils.isEmpty(id) && TextUtils.isEmpty(singer) && TextUtils.isEmpty(song);
    }
}
