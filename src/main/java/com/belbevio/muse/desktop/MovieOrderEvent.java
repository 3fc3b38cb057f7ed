package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;

/**
 * Posted to order a movie: the main page adds it to the ordered list.
 */
public class MovieOrderEvent {
    private final Media media;

    public MovieOrderEvent(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }
}
