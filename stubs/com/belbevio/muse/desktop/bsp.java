/*
 * Stand-in for the cloud-storage upload SDK's zone class, bundled into the app under the
 * obfuscated name bsp and served by no registry under it: the upload host of one storage region.
 * CdnSpeedTester picks one per region (bso) and hands it to the upload configuration (btx).
 * See README "Stand-ins".
 */
package com.belbevio.muse.desktop;

public class bsp {

    private final String uploadHost;

    public bsp(String uploadHost) {
        this.uploadHost = uploadHost;
    }

    /**
     * The upload URL of this region, over HTTPS or plain HTTP.
     */
    public String O000000o(boolean https) {
        return (https ? "https://" : "http://") + uploadHost;
    }
}
