package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.media.Song;
import java.util.ArrayList;
import java.util.List;

/**
 * The songs of a playlist advert.
 */
public class GetPlaylistAdvertSongResponse extends BaseResponse {
    private List<Song> list = new ArrayList<>();

    /**
     * Never null. The list itself is returned, so changes to it show in this response.
     */
    public List<Song> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<Song> list) {
        this.list = list;
    }
}
