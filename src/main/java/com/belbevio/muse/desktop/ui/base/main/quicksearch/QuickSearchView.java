package com.belbevio.muse.desktop.ui.base.main.quicksearch;

/**
 * The quick search page: asked to show the result row of a song again after the song changed,
 * by its position in the results (-1 when unknown) and the song's id.
 */
public interface QuickSearchView {

    void refreshSongRow(int position, String songId);
}
