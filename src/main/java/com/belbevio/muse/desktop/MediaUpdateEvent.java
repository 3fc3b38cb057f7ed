package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;

import java.util.List;

/**
 * Posted when medias were added to the ordered list from outside the pages (phone, voice, song
 * server); the main page takes them in.
 */
public class MediaUpdateEvent {
    private final List<Media> mediaList;

    public MediaUpdateEvent(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }
}
