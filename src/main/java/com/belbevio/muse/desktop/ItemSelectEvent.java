package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Song;

/**
 * Posted when a song item was chosen somewhere else; the lists showing it refresh that item.
 * getSongId gives the song's id, which the quick search and rank pages find the row by.
 */
public class ItemSelectEvent {
    private final Song song;

    public ItemSelectEvent(Song song) {
        this.song = song;
    }

    public Song getSong() {
        return song;
    }

    public String getSongId() {
        return song == null ? null : song.getMediaId();
    }
}
