package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for up to count default songs for the box in the given status.
 */
public class SongDefaultRequest {
    public int status_code;
    public int count;

    public SongDefaultRequest(int statusCode, int count) {
        this.status_code = statusCode;
        this.count = count;
    }
}
