package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Song;

import java.util.List;

/**
 * Told by the voice assistant's song list (AiSongHelper) what it found and what the user chose:
 * a song to download or add, a song to move to the top, a page of the list, the list's text, and
 * when the list closes or times out.
 */
public interface AiSongListener {

    /** The chosen song is still in the cloud: it is downloaded and then added. */
    void onDownloadSong(Song song);

    /** Nothing was found; loginUrl is where the user signs in to get more songs. */
    void onEmptySong(String loginUrl);

    /** One page of the found songs: current is the page, total all songs, left the direction. */
    void onUpdate(List<Song> list, int current, int total, boolean left);

    void onTopSong(Song song);

    /** The list waited too long for a choice. */
    void onTimeout();

    /** The chosen song is on the box: it is added to the order list. */
    void onAddSong(Song song);

    /** The text of the list to show and speak. */
    void onShow(String text);

    void onClose();
}
