/*
 * Wraps one Wi-Fi network for the settings screen. It holds the Android scan result and saved
 * configuration, the signal level, a SCAN_RESULT_STATE value, DHCP or static addressing with both
 * IpAddress objects, the security type and the SSID. Callers fill it through the setters, and
 * getInfoShow turns the state and level into a status line from string resources.
 */
package com.belbevio.muse.desktop.common.bean;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.belbevio.muse.desktop.IpAddress;
import com.huiaichang.sdm.desktoq.R;

public class WifiResult {
    private ScanResult scanResult;
    private WifiConfiguration wifiConfiguration;

    private int level = 0;
    /**
     * Holds one of the SCAN_RESULT_STATE values, and is 0 (NONE) by default.
     */
    private int state = 0; // 见 SCAN_RESULT_STATE
    private boolean isDhcp = true; // 默认true
    private String securityType; // 安全协议 WPA WEP 加密等
    private String ssid; // 网络连接名、连接热点名称 做用户展示
    private IpAddress staticIp; // 静态ip对象
    private IpAddress dhcpIp; // dhcp自动获取到的ip

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public WifiConfiguration getWifiConfiguration() {
        return wifiConfiguration;
    }

    public void setWifiConfiguration(WifiConfiguration wifiConfiguration) {
        this.wifiConfiguration = wifiConfiguration;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * State is checked before level. CONNECTED, SAVED and INVALID each return their own text,
     * while NONE, CONNECTING and any other state fall through to the signal-strength text.
     */
    public String getInfoShow(Context context) {
        if (this.state == SCAN_RESULT_STATE.CONNECTED) {
            // dhcpIp must be set before a CONNECTED result is shown, or this throws
            // NullPointerException.
            return String.format("%s IP:%s", context.getString(R.string.setting_wifi_connected), dhcpIp.getIp());
        }
        if (this.state == SCAN_RESULT_STATE.SAVED) {
            return context.getString(R.string.setting_wifi_saved);
        }
        if (this.state == SCAN_RESULT_STATE.INVALID) {
            return context.getString(R.string.setting_wifi_invalid);
        }

        String level = "";
        // Level buckets: above 75 is great, 51 to 75 is good, 26 to 50 is normal, and 25 or less
        // is weak. For example, both 60 and exactly 75 give the good text.
        if (this.level > 75) {
            level = context.getString(R.string.wifi_level_great);
        } else if (this.level > 50) {
            level = context.getString(R.string.wifi_level_good);
        } else if (this.level > 25) {
            level = context.getString(R.string.wifi_level_normal);
        } else {
            level = context.getString(R.string.wifi_level_weak);
        }

        return String.format(context.getString(R.string.setting_wifi_level), level);
    }

    public boolean isDhcp() {
        return isDhcp;
    }

    public void setDhcp(boolean dhcp) {
        isDhcp = dhcp;
    }


    public IpAddress getStaticIp() {
        return staticIp;
    }

    public void setStaticIP(IpAddress staticIp) {
        this.staticIp = staticIp;
    }

    public IpAddress getDhcpIp() {
        return dhcpIp;
    }

    public void setDhcpIp(IpAddress dhcpIp) {
        this.dhcpIp = dhcpIp;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    /**
     * State codes for the state field. Only INVALID, SAVED and CONNECTED get their own text in
     * getInfoShow.
     */
    public interface SCAN_RESULT_STATE {
        int NONE = 0;
        int INVALID = 1;
        int SAVED = 2;
        int CONNECTING = 3;
        int CONNECTED = 4;
    }

    // 安全协议
    public static class SecurityType {
        /**
         * String values for the securityType field.
         */
        public static final String NONE = "NONE";
        public static final String WPA = "WPA";
        public static final String WEP = "WEP";
        public static final String EAP = "EAP";
    }
}
