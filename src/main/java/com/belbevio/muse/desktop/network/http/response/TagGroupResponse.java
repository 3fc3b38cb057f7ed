package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.TagGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * The song tag groups.
 */
public class TagGroupResponse extends BaseResponse {
    private List<TagGroup> list = new ArrayList<>();

    /**
     * Never null. The list itself is returned, so changes to it show in this response.
     */
    public List<TagGroup> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
