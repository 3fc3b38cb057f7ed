package com.belbevio.muse.desktop.network.http.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The language sources of the song library.
 */
public class SongLangSourceResponse extends BaseResponse {
    // 语种来源名称
    private List<String> list = new ArrayList<>();

    /**
     * Never null. The list itself is returned, so changes to it show in this response.
     */
    public List<String> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
