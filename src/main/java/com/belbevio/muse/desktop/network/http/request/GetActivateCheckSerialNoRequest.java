package com.belbevio.muse.desktop.network.http.request;

/**
 * Checks a store device serial number before activation (checkStoreDeviceSerialNo).
 */
public class GetActivateCheckSerialNoRequest {
    public String serial_no;

    public GetActivateCheckSerialNoRequest() {
    }

    public GetActivateCheckSerialNoRequest(String serialNo) {
        this.serial_no = serialNo;
    }
}
