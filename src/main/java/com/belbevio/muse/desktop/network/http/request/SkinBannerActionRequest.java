package com.belbevio.muse.desktop.network.http.request;

/**
 * Reports what was done with a skin banner: 1 shown, 2 dismissed, 3 clicked.
 */
public class SkinBannerActionRequest {
    public String id;
    public int action;

    public SkinBannerActionRequest(String id, int action) {
        this.id = id;
        this.action = action;
    }
}
