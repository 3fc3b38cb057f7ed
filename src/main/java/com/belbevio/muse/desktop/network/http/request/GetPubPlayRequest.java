package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the songs of one public-play entry.
 */
public class GetPubPlayRequest {
    public int cid;
    public int token;

    public GetPubPlayRequest(int cid, int token) {
        this.cid = cid;
        this.token = token;
    }
}
