package com.belbevio.muse.desktop;

/**
 * The kind of network the box is connected through, as ContextInitializer reports it to
 * NetworkChangeListeners.
 */
public enum NetworkInfo {
    NETWORK_WIFI,
    NETWORK_ETHERNET,
    NETWORK_MOBILE,
    /** Connected through anything else (Bluetooth, VPN ...). */
    NETWORK_OTHER
}
