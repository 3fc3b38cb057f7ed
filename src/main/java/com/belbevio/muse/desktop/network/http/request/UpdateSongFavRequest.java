package com.belbevio.muse.desktop.network.http.request;

/**
 * Favourites (op 1) or unfavourites (op 2) a media.
 */
public class UpdateSongFavRequest {
    public String media_id;
    public int op;

    public UpdateSongFavRequest(String mediaId, int op) {
        this.media_id = mediaId;
        this.op = op;
    }
}
