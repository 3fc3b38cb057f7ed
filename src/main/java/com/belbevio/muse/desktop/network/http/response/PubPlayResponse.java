package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.media.PubPlay;
import java.util.ArrayList;
import java.util.List;

/**
 * The public-play configuration of the box.
 */
public class PubPlayResponse extends BaseResponse {
    private List<PubPlay> list = new ArrayList<>();

    /**
     * Never null. The list itself is returned, so changes to it show in this response.
     */
    public List<PubPlay> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
