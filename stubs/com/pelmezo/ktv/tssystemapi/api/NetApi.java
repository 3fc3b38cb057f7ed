/*
 * Stand-in for the box's system API (TS system service): its Ethernet part. The real service
 * configures the wired interface; this one keeps the mode ("dhcp" or "manual") and the static
 * addresses (IPv4 as ints, as in android.net.DhcpInfo) in the service's SharedPreferences.
 */
package com.pelmezo.ktv.tssystemapi.api;

import android.content.SharedPreferences;

public class NetApi {
    public static final String MODE_DHCP = "dhcp";
    public static final String MODE_MANUAL = "manual";

    private static final String KEY_MODE = "eth_mode";
    private static final String KEY_IP = "eth_ip";
    private static final String KEY_MASK = "eth_mask";
    private static final String KEY_GATEWAY = "eth_gateway";
    private static final String KEY_DNS1 = "eth_dns1";
    private static final String KEY_DNS2 = "eth_dns2";

    private final SharedPreferences state;

    public NetApi(SharedPreferences state) {
        this.state = state;
    }

    /** The kept mode, MODE_DHCP until a configuration is set. */
    public String getEthernetMode() {
        return state.getString(KEY_MODE, MODE_DHCP);
    }

    /**
     * Keeps the mode and the addresses. Only MODE_DHCP and MODE_MANUAL are modes; anything else
     * is refused and the kept configuration stays.
     */
    public boolean setEthernet(String mode, int ipAddress, int netmask, int gateway, int dns1, int dns2) {
        if (!MODE_DHCP.equals(mode) && !MODE_MANUAL.equals(mode)) {
            return false;
        }
        return state.edit()
                .putString(KEY_MODE, mode)
                .putInt(KEY_IP, ipAddress)
                .putInt(KEY_MASK, netmask)
                .putInt(KEY_GATEWAY, gateway)
                .putInt(KEY_DNS1, dns1)
                .putInt(KEY_DNS2, dns2)
                .commit();
    }

    public int getIpAddress() {
        return state.getInt(KEY_IP, 0);
    }

    public int getNetmask() {
        return state.getInt(KEY_MASK, 0);
    }

    public int getGateway() {
        return state.getInt(KEY_GATEWAY, 0);
    }

    public int getDns1() {
        return state.getInt(KEY_DNS1, 0);
    }

    public int getDns2() {
        return state.getInt(KEY_DNS2, 0);
    }
}
