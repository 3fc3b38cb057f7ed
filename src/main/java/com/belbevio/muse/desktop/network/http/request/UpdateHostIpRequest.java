package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports the host-server IP or host name set on the box.
 */
public class UpdateHostIpRequest {
    public String host_ip;

    public UpdateHostIpRequest(String hostIp) {
        this.host_ip = hostIp;
    }
}
