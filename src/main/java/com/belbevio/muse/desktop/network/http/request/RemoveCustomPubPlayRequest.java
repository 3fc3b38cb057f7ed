package com.belbevio.muse.desktop.network.http.request;

/**
 * Takes one of the user's own public-play entries off the box's public-play list.
 */
public class RemoveCustomPubPlayRequest {
    public String user_pub_play_id;

    public RemoveCustomPubPlayRequest(String userPubPlayId) {
        this.user_pub_play_id = userPubPlayId;
    }
}
