package com.belbevio.muse.desktop.common.bean;

/**
 * A playlist advert picture: its path on the image server and its md5.
 */
public class PlaylistAdvertImage {
    private String image;
    private String image_md5;

    public String getImage() {
        return image;
    }

    public String getImageMd5() {
        return image_md5;
    }
}
