package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;

/**
 * Posted when a song of the public-play list was deleted: the main page checks whether it is
 * really gone and, if not, shows the public-play list again for the page it came from.
 */
public class PubSongDeleteEvent {
    private final Media song;
    private final String source;

    public PubSongDeleteEvent(Media song, String source) {
        this.song = song;
        this.source = source;
    }

    public Media getSong() {
        return song;
    }

    public String getSource() {
        return source;
    }
}
