package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports an operation on a media, for example 7 when it is played.
 */
public class SongOpRequest {
    public String media_id;
    public int repeat_ost;

    public SongOpRequest(String mediaId, int repeatOst) {
        this.media_id = mediaId;
        this.repeat_ost = repeatOst;
    }
}
