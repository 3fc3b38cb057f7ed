package com.belbevio.muse.desktop;

/**
 * Result of SsidFormatter.connect: the connection was handed to the system, or it was refused.
 */
public interface WifiConnectListener {
    void onConnecting();

    void onConnectFailed();
}
