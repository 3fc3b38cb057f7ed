package com.belbevio.muse.desktop.network.http.request;

/**
 * Adds one of the user's own public-play entries to the box's public-play list.
 */
public class AddCustomPubPlayRequest {
    public String user_pub_play_id;

    public AddCustomPubPlayRequest(String userPubPlayId) {
        this.user_pub_play_id = userPubPlayId;
    }
}
