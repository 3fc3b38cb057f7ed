package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.Pkg;
import java.util.ArrayList;
import java.util.List;

/**
 * The app store's packages.
 */
public class GetAppStoreListResponse extends BaseResponse {
    private List<Pkg> list = new ArrayList<>();

    /**
     * Never null. The list itself is returned, so changes to it show in this response.
     */
    public List<Pkg> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }
}
