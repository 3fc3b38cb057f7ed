package com.belbevio.muse.desktop;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The box's network hardware addresses, from which its device id is made ("b" and the Ethernet
 * MAC without colons, see DeviceRepository). A MAC is given as upper-case hex pairs joined by
 * colons, e.g. "AA:BB:CC:DD:EE:FF"; "" when the interface has none.
 */
public final class DeviceIdHelper {

    private static final String ETHERNET = "eth0";
    private static final String WIFI = "wlan0";
    private static final Pattern MAC = Pattern.compile("^([0-9A-F]{2}:){5}[0-9A-F]{2}$");
    /** What Android answers in place of the real address when an app may not read it. */
    private static final String HIDDEN_MAC = "02:00:00:00:00:00";

    private DeviceIdHelper() {
    }

    /** The Ethernet interface's (eth0) MAC. */
    public static String getEthernetMac() {
        return getMacByInterface(ETHERNET);
    }

    /** The Wi-Fi interface's (wlan0) MAC. */
    public static String getWifiMac() {
        return getMacByInterface(WIFI);
    }

    /**
     * A MAC that tells the box apart: six hex pairs joined by colons, neither all zeros nor the
     * placeholder Android reports for hidden addresses.
     */
    public static boolean isValidMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        String upper = mac.toUpperCase(Locale.US);
        return MAC.matcher(upper).matches() && !"00:00:00:00:00:00".equals(upper) && !HIDDEN_MAC.equals(upper);
    }

    /**
     * The MAC the device id is made from. On the supported box models that is the Ethernet MAC;
     * elsewhere the first valid MAC of Ethernet, Wi-Fi, then any other interface. mode and channel
     * name the app asking ("ott", "sdm") in the log. "" when no interface has a valid MAC.
     */
    public static String getMacAddress(boolean supportedModel, String mode, String channel) {
        String mac = getEthernetMac();
        if (!supportedModel && !isValidMac(mac)) {
            mac = getWifiMac();
            if (!isValidMac(mac)) {
                mac = "";
                for (String other : getAllMacs()) {
                    if (isValidMac(other)) {
                        mac = other;
                        break;
                    }
                }
            }
        }
        if (!isValidMac(mac)) {
            mac = "";
        }
        Logger2.info("DeviceIdHelper getMacAddress %s/%s supportedModel: %s, mac: %s", mode, channel, supportedModel, mac);
        return mac;
    }

    /** The MACs of all network interfaces that have one, in the system's order. */
    public static List<String> getAllMacs() {
        List<String> macs = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String mac = format(networkInterface.getHardwareAddress());
                if (!mac.isEmpty()) {
                    macs.add(mac);
                }
            }
        } catch (SocketException | RuntimeException e) {
            Logger2.error(e, "DeviceIdHelper getAllMacs");
        }
        return macs;
    }

    /**
     * The interface's MAC: the kernel's /sys/class/net/NAME/address first, then what the Java
     * network interface reports.
     */
    private static String getMacByInterface(String name) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/" + name + "/address"))) {
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                return line.trim().toUpperCase(Locale.US);
            }
        } catch (IOException e) {
            // No such interface, or not readable: ask the network interface instead.
        }
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(name);
            return networkInterface != null ? format(networkInterface.getHardwareAddress()) : "";
        } catch (SocketException | RuntimeException e) {
            Logger2.error(e, "DeviceIdHelper getMacByInterface %s", name);
            return "";
        }
    }

    private static String format(byte[] address) {
        if (address == null || address.length == 0) {
            return "";
        }
        StringBuilder mac = new StringBuilder();
        for (byte b : address) {
            if (mac.length() > 0) {
                mac.append(':');
            }
            mac.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return mac.toString();
    }
}
