package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for a user's own media.
 */
public class UserMediaRequest {
    public String user_media_id;

    public UserMediaRequest(String userMediaId) {
        this.user_media_id = userMediaId;
    }
}
