package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.PlaylistAdvert;
import java.util.ArrayList;
import java.util.List;

/**
 * The playlist adverts to show in song lists.
 */
public class GetPlaylistAdvertResponse extends BaseResponse {
    private List<PlaylistAdvert> list = new ArrayList<>();

    /**
     * Never null. The list itself is returned, so changes to it show in this response.
     */
    public List<PlaylistAdvert> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
