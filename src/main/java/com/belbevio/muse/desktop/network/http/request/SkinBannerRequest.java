package com.belbevio.muse.desktop.network.http.request;

/**
 * Asks for the skin banners for a screen of this size.
 */
public class SkinBannerRequest {
    public int width;
    public int height;
}
