package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.media.Song;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a song search: the songs, the total count over all pages, the initials that
 * can follow the typed ones, and the language the songs belong to.
 */
public class SongListResponse extends BaseResponse {
    private List<Song> list = new ArrayList<>();
    // 符合条件的歌曲总数，可大于list的长度（分页）
    private int total;
    // 结果中可继续输入的拼音首字母
    private List<String> chars = new ArrayList<>();
    // 结果所属的语种名称
    private String lang = "";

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

    public String getLang() {
        return lang;
    }
}
