package com.belbevio.muse.desktop.network.http.request;

/**
 * Removes the file of a media from the song server.
 */
public class SongDeleteRequest {
    public String media_id;

    public SongDeleteRequest(String mediaId) {
        this.media_id = mediaId;
    }
}
