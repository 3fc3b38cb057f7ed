package com.belbevio.muse.desktop.common.bean.media;

import com.belbevio.muse.desktop.common.bean.Singer;

import java.util.ArrayList;
import java.util.List;

/**
 * A song the room added to its own public-play list.
 */
public class CustomPubPlay {
    public String id;// 公播记录id
    public String song_id;
    public String name;
    public List<Singer> singers = new ArrayList<>();
    // 1-默认公播歌曲
    public int is_default;

    /**
     * The singer names joined with "/", as for a song.
     */
    public String getSingerName() {
        return Media.joinSingerNames(singers, "/");
    }

    public boolean isDefault() {
        return is_default == 1;
    }
}
