package com.belbevio.muse.desktop;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Address checks for what people type in the network settings, and the box's own addresses read
 * from the active network.
 */
public final class HostUtils {

    /** Network types as reported to the cloud (ReportInfoRequest.network_type). */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_ETHERNET = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_MOBILE = 3;
    public static final int NETWORK_OTHER = 4;

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /** Labels of letters, digits and inner hyphens, at least two labels, ending in letters. */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}$");

    private HostUtils() {
    }

    /** A dotted IPv4 address such as "192.168.1.10"; null and "" are not. */
    public static boolean isValidIp(String text) {
        return !TextUtils.isEmpty(text) && IPV4.matcher(text).matches();
    }

    /** A domain name such as "api.example.com". */
    public static boolean isDomain(String text) {
        return !TextUtils.isEmpty(text) && DOMAIN.matcher(text).matches();
    }

    /** A server given as an IPv4 address or a domain name. */
    public static boolean isValidHost(String text) {
        return isValidIp(text) || isDomain(text);
    }

    /**
     * A DNS server address: an IPv4 address, optionally with a port from 1 to 65535
     * ("8.8.8.8:53").
     */
    public static boolean isValidAddress(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        int colon = text.indexOf(':');
        if (colon < 0) {
            return isValidIp(text);
        }
        String port = text.substring(colon + 1);
        if (!isValidIp(text.substring(0, colon)) || port.isEmpty() || port.length() > 5 || !TextUtils.isDigitsOnly(port)) {
            return false;
        }
        int value = Integer.parseInt(port);
        return value >= 1 && value <= 65535;
    }

    /** The prefix length of a dotted subnet mask, e.g. 24 for "255.255.255.0"; 0 if invalid. */
    public static int maskToPrefix(String mask) {
        if (!isValidIp(mask)) {
            return 0;
        }
        int prefix = 0;
        for (String part : mask.split("\\.")) {
            prefix += Integer.bitCount(Integer.parseInt(part));
        }
        return prefix;
    }

    @SuppressWarnings("deprecation")
    public static boolean isEthernetConnected(Context context) {
        android.net.NetworkInfo info = getConnectivity(context).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    /** One of the NETWORK_ constants for the active network. */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        android.net.NetworkInfo info = getConnectivity(context).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }

    /** The label shown for a NETWORK_ constant, as in the settings' info page. */
    public static String formatNetworkType(Context context, int networkType) {
        switch (networkType) {
            case NETWORK_ETHERNET:
                return "有线";
            case NETWORK_WIFI:
                return "无线";
            case NETWORK_MOBILE:
                return "移动网络";
            case NETWORK_NONE:
                return "未连接";
            default:
                return "其他";
        }
    }

    /**
     * The box's IPv4 address on the active network, or "" when it has none. Without a readable
     * active network the first non-loopback address of any interface is used.
     */
    public static String getIpAddress(Context context) {
        LinkProperties properties = getActiveLinkProperties(context);
        if (properties != null) {
            for (LinkAddress linkAddress : properties.getLinkAddresses()) {
                if (linkAddress.getAddress() instanceof Inet4Address) {
                    return linkAddress.getAddress().getHostAddress();
                }
            }
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(e, "HostUtils getIpAddress");
        }
        return "";
    }

    /** The DNS servers of the active network, in the network's order. */
    public static List<String> getLocalIps(Context context) {
        List<String> servers = new ArrayList<>();
        LinkProperties properties = getActiveLinkProperties(context);
        if (properties != null) {
            for (InetAddress server : properties.getDnsServers()) {
                servers.add(server.getHostAddress());
            }
            return servers;
        }
        DhcpInfo info = getIpInfo(context);
        if (info != null) {
            addIfSet(servers, IpAddress.toDotted(info.dns1));
            addIfSet(servers, IpAddress.toDotted(info.dns2));
        }
        return servers;
    }

    /**
     * The active network's configuration (API 23 and up): address, mask from the prefix length,
     * default gateway and the first two DNS servers.
     */
    public static IpAddress getIpConfig(Context context) {
        LinkProperties properties = getActiveLinkProperties(context);
        if (properties == null) {
            return new IpAddress();
        }
        String ip = "";
        String mask = "";
        for (LinkAddress linkAddress : properties.getLinkAddresses()) {
            if (linkAddress.getAddress() instanceof Inet4Address) {
                ip = linkAddress.getAddress().getHostAddress();
                mask = prefixToMask(linkAddress.getPrefixLength());
                break;
            }
        }
        String gateway = "";
        for (RouteInfo route : properties.getRoutes()) {
            if (route.isDefaultRoute() && route.getGateway() instanceof Inet4Address) {
                gateway = route.getGateway().getHostAddress();
                break;
            }
        }
        List<InetAddress> dnsServers = properties.getDnsServers();
        String dns1 = dnsServers.size() > 0 ? dnsServers.get(0).getHostAddress() : "";
        String dns2 = dnsServers.size() > 1 ? dnsServers.get(1).getHostAddress() : "";
        return new IpAddress(ip, mask, gateway, dns1, dns2);
    }

    /** The DHCP lease the system reports (for devices below API 23), or null. */
    public static DhcpInfo getIpInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null ? wifiManager.getDhcpInfo() : null;
    }

    private static ConnectivityManager getConnectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static LinkProperties getActiveLinkProperties(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        ConnectivityManager manager = getConnectivity(context);
        Network network = manager.getActiveNetwork();
        return network != null ? manager.getLinkProperties(network) : null;
    }

    private static String prefixToMask(int prefixLength) {
        int mask = prefixLength == 0 ? 0 : 0xffffffff << (32 - prefixLength);
        return ((mask >>> 24) & 0xff) + "." + ((mask >>> 16) & 0xff) + "." + ((mask >>> 8) & 0xff) + "." + (mask & 0xff);
    }

    private static void addIfSet(List<String> list, String value) {
        if (!TextUtils.isEmpty(value)) {
            list.add(value);
        }
    }
}
