package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports the box's hardware, screen, network and effector details. data holds the model,
 * versions and signature as encoded JSON.
 */
public class ReportInfoRequest {
    public String data;
    public String sn;
    public String sys_rom_vn;
    public int screen_width;
    public int screen_height;
    public long disk_total;
    public long memory_total;
    public String ether_mac;
    public String wifi_mac;
    public int network_type;
    public String network_ip;
    public String effector_model;
    public String effector_channel;
}
