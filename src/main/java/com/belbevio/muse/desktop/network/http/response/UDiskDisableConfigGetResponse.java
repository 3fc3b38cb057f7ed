package com.belbevio.muse.desktop.network.http.response;

/**
 * Whether the U disk is disabled on the box.
 */
public class UDiskDisableConfigGetResponse extends BaseResponse {
    // 1-禁用U盘
    public int udisk_disable;

    public boolean isDisable() {
        return udisk_disable == 1;
    }
}
