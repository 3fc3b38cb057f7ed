package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the app store's list of one type (for example "innerApp") for this kind of box.
 */
public class GetAppStoreListRequest {
    public String type;
    public boolean is_desktop;
    public String model;
    public String device_id;

    public GetAppStoreListRequest(String type, boolean isDesktop, String model, String deviceId) {
        this.type = type;
        this.is_desktop = isDesktop;
        this.model = model;
        this.device_id = deviceId;
    }
}
