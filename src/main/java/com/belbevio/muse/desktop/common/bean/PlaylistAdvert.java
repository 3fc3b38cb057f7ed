package com.belbevio.muse.desktop.common.bean;

/**
 * An advert for a playlist, shown as the first card of song lists. It has one picture for the
 * single-column song list and one for the two-column list; imagePath is where the picture for
 * the current layout was saved on the box.
 */
public class PlaylistAdvert {
    private String id;
    private String name;
    private PlaylistAdvertImage single_column_image;
    private PlaylistAdvertImage double_column_image;
    private String imagePath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The picture for the given layout, or null when the advert has none for it.
     */
    public PlaylistAdvertImage getImage(boolean singleColumn) {
        return singleColumn ? single_column_image : double_column_image;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
