package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks whether an upgrade is available. data holds the device and version details as encoded
 * JSON.
 */
public class UpgradeRequest {
    public String data;
    public String mode;
}
