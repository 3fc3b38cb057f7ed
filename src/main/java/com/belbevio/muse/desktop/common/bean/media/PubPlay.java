package com.belbevio.muse.desktop.common.bean.media;

/**
 * One entry of the public-play (公播) configuration: what to play while nobody has ordered, and in
 * which room state.
 */
public class PubPlay {
    // 公播类型: 1-歌曲 2-电影 3-自行上传
    public static final int TYPE_SONG = 1;
    public static final int TYPE_MOVIE = 2;
    public static final int TYPE_SELF_UPLOAD = 3;

    // 包厢状态: 0-通用 1-开房 2-空闲
    public static final int STATE_GENERAL = 0;
    public static final int STATE_OPEN = 1;
    public static final int STATE_FREE = 2;

    public String id;
    public int type;
    public int room_state;
    public String url;
    public Song song;

    public String getUrl() {
        return url;
    }

    public Song getSong() {
        return song;
    }

    public boolean isPubPlaySong() {
        return type == TYPE_SONG;
    }

    public boolean isPubPlayMovie() {
        return type == TYPE_MOVIE;
    }

    public boolean isPubPlaySelfUpload() {
        return type == TYPE_SELF_UPLOAD;
    }

    public boolean isForOpenState() {
        return room_state == STATE_OPEN;
    }

    public boolean isForFreeState() {
        return room_state == STATE_FREE;
    }

    public boolean isGeneral() {
        return room_state == STATE_GENERAL;
    }
}
