/*
 * Wraps WifiManager, which may be null and is checked in every public method. setEnabled and
 * startScan register a receiver and set a pending flag. The matching finish method clears the flag
 * and unregisters, so each receiver is registered at most once and is never unregistered twice.
 * Network lists come from loadResults, which merges scan results, saved configurations and the
 * current connection by unquoted SSID and caches the list in wifiResults. connect either reuses or
 * adds a configuration and then enables it.
 */
package com.belbevio.muse.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.belbevio.muse.desktop.common.bean.WifiResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Wi-Fi page's controller over Android's WifiManager: radio on and off, scans, the list of
 * networks with their saved and connected state, connecting and forgetting. Receivers are
 * registered only while a switch or a scan is pending, and the listeners are called on the main
 * thread.
 */
@SuppressWarnings("deprecation")
public class SsidFormatter {
    private final Context context;
    private final WifiManager wifiManager;
    private WifiSwitchListener switchListener;
    private WifiScanListener scanListener;
    /**
     * Holds the last built list; it is replaced on every load and emptied when the radio is
     * switched off.
     */
    private List<WifiResult> wifiResults = new ArrayList<>();
    /**
     * True while switchReceiver is registered; unregisterReceiver throws for a receiver that is
     * not registered, so finishSwitch checks this flag first.
     */
    private boolean switchPending;
    private boolean scanPending;

    /**
     * Ends the pending switch only on ENABLED or DISABLED, so the enabling and disabling states
     * leave the receiver registered until the final state arrives.
     */
    private final BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state the radio had before the switch, replayed at registration, is not its end.
            if (isInitialStickyBroadcast()) return;
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (state == WifiManager.WIFI_STATE_ENABLED) {
                finishSwitch();
                if (switchListener != null) {
                    switchListener.onWifiEnabled();
                }
            } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                finishSwitch();
                wifiResults = new ArrayList<>();
                if (switchListener != null) {
                    switchListener.onWifiDisabled();
                }
            }
        }
    };

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters before reloading, so one scan gives one callback.
            finishScan();
            wifiResults = loadResults();
            if (scanListener != null) {
                scanListener.onScanResult(wifiResults);
            }
        }
    };

    public SsidFormatter(Context context) {
        // Both receivers are registered and unregistered on this one context, which is the
        // application's context when there is one.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** The SSID as shown to the user: without the quotes the system puts around it. */
    public static String format(String ssid) {
        if (ssid == null) {
            return "";
        }
        // The length check keeps a single quote character as it is, since both tests pass on it
        // and substring(1, 0) would throw; a quoted Cafe comes back as Cafe.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public void setSwitchListener(WifiSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setScanListener(WifiScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public void turnOn() {
        setEnabled(true);
    }

    public void turnOff() {
        setEnabled(false);
    }

    private void setEnabled(boolean enabled) {
        if (wifiManager == null) {
            return;
        }
        // A second call while a switch is pending keeps the single registration.
        if (!switchPending) {
            switchPending = true;
            context.registerReceiver(switchReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        }
        // When the platform refuses, no state broadcast follows, so the receiver is dropped at
        // once; the switch listener is not called.
        if (!wifiManager.setWifiEnabled(enabled)) {
            Logger2.error("SsidFormatter setWifiEnabled(%s) refused", enabled);
            finishSwitch();
        }
    }

    private void finishSwitch() {
        if (switchPending) {
            switchPending = false;
            context.unregisterReceiver(switchReceiver);
        }
    }

    /**
     * Asks for a scan. The results come to the scan listener; when the system refuses the scan,
     * the last results it has are given instead.
     */
    public void startScan() {
        // With the radio off, no scan is asked for and no receiver is registered; the scan
        // listener gets an error with an empty message.
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            if (scanListener != null) {
                scanListener.onScanError("");
            }
            return;
        }
        if (!scanPending) {
            scanPending = true;
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        // A refused scan is answered at once with the system's last results, through the same
        // steps as scanReceiver.
        if (!wifiManager.startScan()) {
            Logger2.info("SsidFormatter startScan refused, using the last results");
            finishScan();
            wifiResults = loadResults();
            if (scanListener != null) {
                scanListener.onScanResult(wifiResults);
            }
        }
    }

    private void finishScan() {
        if (scanPending) {
            scanPending = false;
            context.unregisterReceiver(scanReceiver);
        }
    }

    /** The results of the last scan or connection change. */
    public List<WifiResult> getWifiResults() {
        // Reads the system's results again rather than returning the cached list.
        wifiResults = loadResults();
        return wifiResults;
    }

    /**
     * One entry per SSID (the strongest access point), the connected network first, then the
     * saved ones, then by signal.
     */
    private List<WifiResult> loadResults() {
        List<WifiResult> results = new ArrayList<>();
        if (wifiManager == null) {
            return results;
        }
        // A null scan list gives an empty result.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults == null) {
            return results;
        }
        // Keyed by unquoted SSID; when two saved configurations share an SSID, the later one is
        // kept.
        Map<String, WifiConfiguration> saved = new LinkedHashMap<>();
        List<WifiConfiguration> configurations = null;
        // Reading the saved networks may need a permission; on SecurityException no result is
        // marked SAVED.
        try {
            configurations = wifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            Logger2.error(e, "SsidFormatter getConfiguredNetworks error");
        }
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                saved.put(format(configuration.SSID), configuration);
            }
        }
        WifiInfo connection = wifiManager.getConnectionInfo();
        // Empty SSIDs are skipped below, so without connection info no result is marked CONNECTED.
        String connectedSsid = connection == null ? "" : format(connection.getSSID());

        Map<String, WifiResult> bySsid = new LinkedHashMap<>();
        for (ScanResult scanResult : scanResults) {
            String ssid = format(scanResult.SSID);
            if (TextUtils.isEmpty(ssid)) {
                continue;
            }
            // Maps the RSSI in dBm to a level from 0 to 100.
            int level = WifiManager.calculateSignalLevel(scanResult.level, 101);
            WifiResult existing = bySsid.get(ssid);
            // Keeps the strongest access point per SSID: for Cafe seen at level 40 and then at 70,
            // the second replaces the first, while an equal level keeps the first.
            if (existing != null && existing.getLevel() >= level) {
                continue;
            }
            WifiResult result = new WifiResult();
            result.setScanResult(scanResult);
            result.setSsid(ssid);
            result.setLevel(level);
            result.setSecurityType(getSecurityType(scanResult));
            WifiConfiguration configuration = saved.get(ssid);
            result.setWifiConfiguration(configuration);
            if (ssid.equals(connectedSsid)) {
                result.setState(WifiResult.SCAN_RESULT_STATE.CONNECTED);
                // Only the connected network gets the current DHCP addresses.
                IpAddress dhcpIp = new IpAddress();
                dhcpIp.load(wifiManager.getDhcpInfo());
                result.setDhcpIp(dhcpIp);
            } else if (configuration != null) {
                result.setState(WifiResult.SCAN_RESULT_STATE.SAVED);
            } else {
                result.setState(WifiResult.SCAN_RESULT_STATE.NONE);
            }
            bySsid.put(ssid, result);
        }
        results.addAll(bySsid.values());
        Collections.sort(results, (a, b) -> {
            // A higher state value comes first, then a higher level; the order among CONNECTED,
            // SAVED and NONE follows the values of those constants.
            if (a.getState() != b.getState()) {
                return Integer.compare(b.getState(), a.getState());
            }
            return Integer.compare(b.getLevel(), a.getLevel());
        });
        return results;
    }

    private static String getSecurityType(ScanResult scanResult) {
        // Null capabilities count as an open network.
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        // EAP is tested before WPA because an enterprise entry such as [WPA2-EAP-CCMP] contains
        // both.
        if (capabilities.contains("EAP")) {
            return WifiResult.SecurityType.EAP;
        } else if (capabilities.contains("WPA")) {
            return WifiResult.SecurityType.WPA;
        } else if (capabilities.contains("WEP")) {
            return WifiResult.SecurityType.WEP;
        }
        return WifiResult.SecurityType.NONE;
    }

    /**
     * Connects to the network of result: a saved network with an unchanged password is reused,
     * otherwise a configuration is added with the password. Static IP settings cannot be given
     * through the platform API; they are kept on the result and the address is taken from DHCP.
     */
    public void connect(WifiResult result, String password, boolean hasPassword, IpAddress ipAddress, WifiConnectListener listener) {
        if (wifiManager == null || result == null) {
            if (listener != null) {
                listener.onConnectFailed();
            }
            return;
        }
        if (ipAddress != null) {
            result.setDhcp(false);
            result.setStaticIP(ipAddress);
            Logger2.info("SsidFormatter static IP %s kept, the platform assigns by DHCP", ipAddress.getIp());
        } else {
            result.setDhcp(true);
        }
        // -1 is addNetwork's failure value and is tested for below.
        int networkId = -1;
        WifiConfiguration saved = result.getWifiConfiguration();
        // A saved network is reused when no new password comes: hasPassword is false, or it is
        // true with an empty password. A new password replaces the saved configuration.
        if (saved != null && (!hasPassword || TextUtils.isEmpty(password))) {
            networkId = saved.networkId;
        } else {
            if (saved != null) {
                wifiManager.removeNetwork(saved.networkId);
            }
            WifiConfiguration configuration = new WifiConfiguration();
            // The platform expects a text SSID in double quotes.
            configuration.SSID = "\"" + result.getSsid() + "\"";
            String security = result.getSecurityType();
            // Without a password the network is added as open, whatever security the scan
            // reported.
            if (!hasPassword || WifiResult.SecurityType.NONE.equals(security)) {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else if (WifiResult.SecurityType.WEP.equals(security)) {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                // The WEP key goes into slot 0 as a quoted text key.
                configuration.wepKeys[0] = "\"" + password + "\"";
                configuration.wepTxKeyIndex = 0;
            } else {
                // Any other type takes the password as a quoted pre-shared key.
                configuration.preSharedKey = "\"" + password + "\"";
            }
            networkId = wifiManager.addNetwork(configuration);
        }
        // Passing true disables the other saved networks, so the system connects to this one.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            Logger2.error("SsidFormatter connect %s failed", result.getSsid());
            if (listener != null) {
                listener.onConnectFailed();
            }
            return;
        }
        wifiManager.reconnect();
        // CONNECTING is set on this result only; the real state shows on the next load, and this
        // class makes no later call to the listener.
        result.setState(WifiResult.SCAN_RESULT_STATE.CONNECTING);
        if (listener != null) {
            listener.onConnecting();
        }
    }

    /** Removes a saved network. */
    public boolean forget(int networkId) {
        if (wifiManager == null) {
            return false;
        }
        boolean removed = wifiManager.removeNetwork(networkId);
        // Saves the configuration list whether or not the removal succeeded; only the removal's
        // result is returned.
        wifiManager.saveConfiguration();
        return removed;
    }
}
