package com.belbevio.muse.desktop.network.http.response;

/**
 * Answer to the upgrade query; result carries the upgrade information as the server encoded
 * it.
 */
public class UpgradeResponse extends BaseResponse {
    // 加密的升级信息
    private String result;

    public String getResult() {
        return result;
    }
}
