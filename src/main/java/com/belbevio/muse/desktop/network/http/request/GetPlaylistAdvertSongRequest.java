package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for one page of the songs of a playlist advert.
 */
public class GetPlaylistAdvertSongRequest {
    public String last_rid;
    public int page;

    public GetPlaylistAdvertSongRequest(String lastRid, int page) {
        this.last_rid = lastRid;
        this.page = page;
    }
}
