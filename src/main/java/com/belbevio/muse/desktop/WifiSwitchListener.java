package com.belbevio.muse.desktop;

/**
 * Told by SsidFormatter when the Wi-Fi radio has finished turning on or off.
 */
public interface WifiSwitchListener {
    void onWifiEnabled();

    void onWifiDisabled();
}
