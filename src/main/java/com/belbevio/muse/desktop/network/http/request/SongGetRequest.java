package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks the song server for one song.
 */
public class SongGetRequest {
    public String song_id;
    public String tid;

    public SongGetRequest(String songId) {
        this.song_id = songId;
    }
}
