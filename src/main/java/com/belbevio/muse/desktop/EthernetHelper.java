package com.belbevio.muse.desktop;

import android.content.Context;

import com.pelmezo.ktv.tssystemapi.TSSystemServiceHelper;
import com.pelmezo.ktv.tssystemapi.api.ITSSystemApi2;
import com.pelmezo.ktv.tssystemapi.api.NetApi;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * Reads and sets the wired network configuration through the box's system service. Addresses are
 * IPv4 ints in android.net.DhcpInfo order (lowest byte first).
 */
public class EthernetHelper {

    private static NetApi getNetApi(Context context) {
        TSSystemServiceHelper helper = TSSystemServiceHelper.getInstance(context);
        ITSSystemApi2 api = helper.getApi();
        if (api == null) {
            // Binds for the next call; this one cannot be answered.
            helper.bindService();
            Logger2.error("EthernetHelper: system service not connected");
            return null;
        }
        return api.getNetApi();
    }

    /**
     * True when the wired interface takes its addresses from DHCP, which is also the answer while
     * the system service is not connected (its default mode).
     */
    public static boolean isDhcp(Context context) {
        NetApi netApi = getNetApi(context);
        return netApi == null || NetApi.MODE_DHCP.equals(netApi.getEthernetMode());
    }

    /** Switches the wired interface to DHCP. */
    public static boolean enableDhcp(Context context) {
        NetApi netApi = getNetApi(context);
        if (netApi == null) {
            return false;
        }
        return netApi.setEthernet(NetApi.MODE_DHCP, 0, 0, 0, 0, 0);
    }

    /**
     * Sets a static configuration. prefix is the subnet prefix length (24 for 255.255.255.0); dns
     * holds up to two servers. A malformed address refuses the whole change.
     */
    public static boolean setStaticIp(Context context, String ip, int prefix, String gateway, String[] dns) {
        NetApi netApi = getNetApi(context);
        if (netApi == null) {
            return false;
        }
        try {
            int address = toInt(parse(ip));
            int mask = prefixToMask(prefix);
            int gatewayAddress = toInt(parse(gateway));
            int dns1 = dns != null && dns.length > 0 && dns[0] != null && !dns[0].isEmpty() ? toInt(parse(dns[0])) : 0;
            int dns2 = dns != null && dns.length > 1 && dns[1] != null && !dns[1].isEmpty() ? toInt(parse(dns[1])) : 0;
            return netApi.setEthernet(NetApi.MODE_MANUAL, address, mask, gatewayAddress, dns1, dns2);
        } catch (Exception e) {
            Logger2.error(e, "EthernetHelper setStaticIp error");
            return false;
        }
    }

    private static Inet4Address parse(String address) throws Exception {
        if (!HostUtils.isValidIp(address)) {
            throw new IllegalArgumentException("not an IPv4 address: " + address);
        }
        return (Inet4Address) InetAddress.getByName(address);
    }

    /** The mask of a prefix length as a DhcpInfo int, e.g. 24 gives 255.255.255.0. */
    public static int prefixToMask(int prefix) {
        if (prefix <= 0) {
            return 0;
        }
        int bigEndian = prefix >= 32 ? -1 : (int) (0xFFFFFFFFL << (32 - prefix));
        return Integer.reverseBytes(bigEndian);
    }

    /** The address as a DhcpInfo int: the first byte is the lowest. */
    public static int toInt(Inet4Address address) {
        byte[] bytes = address.getAddress();
        return (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
    }
}
