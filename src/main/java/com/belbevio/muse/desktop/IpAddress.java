package com.belbevio.muse.desktop;

import android.net.DhcpInfo;

/**
 * One IPv4 configuration in dotted form: address, subnet mask, gateway and two DNS servers. An
 * unknown part is "".
 */
public class IpAddress {
    private String ip = "";
    private String mask = "";
    private String gateway = "";
    private final String[] dns = {"", ""};

    public IpAddress() {
    }

    public IpAddress(String ip, String mask, String gateway, String dns1, String dns2) {
        this.ip = nonNull(ip);
        this.mask = nonNull(mask);
        this.gateway = nonNull(gateway);
        this.dns[0] = nonNull(dns1);
        this.dns[1] = nonNull(dns2);
    }

    /**
     * Takes the configuration from a DHCP lease. DhcpInfo keeps each address as an int in network
     * byte order, lowest byte first; 0 means not set.
     */
    public void load(DhcpInfo info) {
        if (info == null) {
            return;
        }
        ip = toDotted(info.ipAddress);
        mask = toDotted(info.netmask);
        gateway = toDotted(info.gateway);
        dns[0] = toDotted(info.dns1);
        dns[1] = toDotted(info.dns2);
    }

    public String getIp() {
        return ip;
    }

    public String getMask() {
        return mask;
    }

    public String getGateway() {
        return gateway;
    }

    /** Always two entries, the first and the second DNS server. */
    public String[] getDns() {
        return dns.clone();
    }

    static String toDotted(int address) {
        if (address == 0) {
            return "";
        }
        return (address & 0xff) + "." + ((address >> 8) & 0xff) + "." + ((address >> 16) & 0xff) + "." + ((address >>> 24) & 0xff);
    }

    private static String nonNull(String value) {
        return value != null ? value : "";
    }
}
