package com.belbevio.muse.desktop.common.bean.media;

import java.util.ArrayList;
import java.util.List;

/**
 * A song of the library, as the song server and the cloud send it.
 */
public class Song extends Media {
    // 歌曲标签，例如 "disco"
    public List<String> tags = new ArrayList<>();
    /**
     * Time the song was favourited, in epoch milliseconds. 0 or less means not favourited.
     */
    public long fav_at;
    /**
     * 1 for a song that exists only in a local source (such as a U disk) and not in the library.
     */
    public int from_local;

    // 以下只在本地使用
    public boolean isDefaultSong;// 公播队列给出的歌曲
    public int order;// 在列表中的序号
    public boolean isSelected;

    public Song() {
        media_type = TYPE_SONG;
    }

    public boolean isFromLocal() {
        return from_local == 1;
    }

    /**
     * Only the advert card placed in a song list is a playlist advert.
     */
    public boolean isPlaylistAdvert() {
        return false;
    }

    /**
     * Also copies the tag list.
     */
    @Override
    public Song clone() {
        Song copy = (Song) super.clone();
        if (tags != null) {
            copy.tags = new ArrayList<>(tags);
        }
        return copy;
    }
}
