package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks the cloud to refresh the record of this box.
 */
public class BoxUpdateRequest {
    public String device_id;

    public BoxUpdateRequest(String deviceId) {
        this.device_id = deviceId;
    }
}
