package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the download URL of a song.
 */
public class GetSongUrlRequest {
    public String song_id;

    public GetSongUrlRequest(String songId) {
        this.song_id = songId;
    }
}
