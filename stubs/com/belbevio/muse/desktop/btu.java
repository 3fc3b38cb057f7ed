/*
 * Stand-in for the cloud-storage upload SDK's response info, bundled into the app under the
 * obfuscated name btu: the HTTP status of one upload, the error text if any, the host, and how
 * long it took. See README "Stand-ins".
 */
package com.belbevio.muse.desktop;

public final class btu {

    public final int statusCode;
    public final String error;
    public final String host;
    public final long duration;
    public final long totalSize;

    public btu(int statusCode, String error, String host, long duration, long totalSize) {
        this.statusCode = statusCode;
        this.error = error;
        this.host = host;
        this.duration = duration;
        this.totalSize = totalSize;
    }

    public boolean O000000o() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + ", host:" + host + ", duration:"
                + duration + "ms, size:" + totalSize + "}";
    }
}
