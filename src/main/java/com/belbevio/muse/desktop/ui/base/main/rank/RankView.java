package com.belbevio.muse.desktop.ui.base.main.rank;

/**
 * The rank page: asked to show the row of a song again after the song changed, by its position
 * in the rank's song list (-1 when unknown) and the song's id.
 */
public interface RankView {

    void refreshSongRow(int position, String songId);
}
