package com.belbevio.muse.desktop.network.http.request;

/**
 * Turns the U-disk off or on for the box.
 */
public class UDiskDisableConfigUpdateRequest {
    public int u_disk_disable;

    public UDiskDisableConfigUpdateRequest(int uDiskDisable) {
        this.u_disk_disable = uDiskDisable;
    }
}
