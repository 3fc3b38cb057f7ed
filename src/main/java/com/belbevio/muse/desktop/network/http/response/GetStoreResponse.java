package com.belbevio.muse.desktop.network.http.response;

import com.belbevio.muse.desktop.common.bean.Store;

/**
 * Answer to the store query of the cloud API: the store this box belongs to.
 */
public class GetStoreResponse extends BaseResponse {
    private Store store;

    public Store getStore() {
        return store;
    }
}
