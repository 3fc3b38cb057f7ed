package com.belbevio.muse.desktop.db.entity;

/**
 * A banner of the current skin, as the server sends it. BannerCache keeps the last list so the
 * home page can show it before the server answers.
 */
public class SkinBanner {
    public String id;
    public String name;
    public String image;
    public String href;
}
