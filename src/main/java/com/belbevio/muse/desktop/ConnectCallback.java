package com.belbevio.muse.desktop;

import android.widget.TextView;

/**
 * The actions of WifiConnectDialog: connect with the entered password and IP settings, edit the
 * password or the name, or forget a saved network.
 */
public interface ConnectCallback {
    /**
     * @param text the password ("" for an open network)
     * @param hasPassword whether the network needs a password
     * @param ipAddress the static IP settings, or null for DHCP
     */
    void onConnect(String text, boolean hasPassword, IpAddress ipAddress);

    void onPasswordEdit(TextView passwordText, String password, String ssid);

    void onNameEdit(TextView nameText, String name, String ssid);

    void onDelete(int networkId);
}
