package com.belbevio.muse.desktop.ui.base.main.songlist;

import com.belbevio.muse.desktop.common.bean.media.Song;

/**
 * A song list page: told when a song it shows changed (ordered, downloaded, removed), with the
 * song's position in the list or -1 when the page must find the song itself.
 */
public interface SongListView {

    void refreshSongRow(int position, Song song);

    /**
     * The song events of SongListFragment arrive here; the page updates that row.
     */
    default void updateSong(int position, Song song) {
        refreshSongRow(position, song);
    }
}
