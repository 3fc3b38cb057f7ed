/* Stand-in for the thunder extension SDK's loaded-image bean (the SDK's renderer is not rebuilt). */
package com.pelmezo.ktv.thunderextension.tvlayer.draw.model;

/** A loaded image: its format ("png", "jpg", "gif" …) and the image (a Bitmap or an animated drawable). */
public class ImageBean {

    public String format;
    public Object image;

    public ImageBean(String format, Object image) {
        this.format = format;
        this.image = image;
    }
}
