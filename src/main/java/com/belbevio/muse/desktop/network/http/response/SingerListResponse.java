package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.Singer;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of singers, with the total count over all pages, the area and type the search
 * matched, and the initials that can follow the typed ones.
 */
public class SingerListResponse extends BaseResponse {
    private List<Singer> list = new ArrayList<>();
    // 歌星总数，可大于list的长度（分页）
    private int total;
    // 搜索匹配到的地区和类别
    private String area;
    private String type;
    private List<String> chars = new ArrayList<>();

    /**
     * Never null. The list itself is returned, so changes to it show in this response.
     */
    public List<Singer> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<Singer> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getArea() {
        return area;
    }

    public String getType() {
        return type;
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
