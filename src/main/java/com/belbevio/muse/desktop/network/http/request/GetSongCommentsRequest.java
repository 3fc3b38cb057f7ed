package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the comments of songs (getSongComments).
 */
public class GetSongCommentsRequest {
    public String song_id;

    public GetSongCommentsRequest(String songId) {
        this.song_id = songId;
    }
}
