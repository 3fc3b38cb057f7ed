package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Song;

/**
 * Posted when a song in a list changed (ordered, downloaded, removed). position is the song's
 * index in the list that posted it, or -1 when the receiver must find the song itself.
 */
public class SongChangedEvent {
    private final int position;
    private final Song song;

    public SongChangedEvent(int position, Song song) {
        this.position = position;
        this.song = song;
    }

    public int getPosition() {
        return position;
    }

    public Song getSong() {
        return song;
    }

    public String getSongId() {
        return song == null ? null : song.getMediaId();
    }
}
