package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.Playlist;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of playlists, with the total count over all pages and the initials that can follow
 * the typed ones.
 */
public class PlaylistResponse extends BaseResponse {
    private List<Playlist> list = new ArrayList<>();
    // 歌单总数，可大于list的长度（分页）
    private int total;
    private List<String> chars = new ArrayList<>();

    /**
     * Never null. The list itself is returned, so changes to it show in this response.
     */
    public List<Playlist> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<Playlist> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Never null.
     */
    public List<String> getChars() {
        if (chars == null) {
            chars = new ArrayList<>();
        }
        return chars;
    }
}
