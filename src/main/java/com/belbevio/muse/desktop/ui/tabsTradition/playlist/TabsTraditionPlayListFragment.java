/*
 * Supplies two factory methods for the tabbed playlist screen, one plain and one flagged for drama
 * playlists, leaving all behaviour to TraditionPlayListFragment.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.playlist;

import android.os.Bundle;

import com.belbevio.muse.desktop.ui.tradition.playlist.TraditionPlayListFragment;
import com.huiaichang.sdm.desktoq.R;

public class TabsTraditionPlayListFragment extends TraditionPlayListFragment {
    /**
     * Returns a new fragment with an empty argument bundle and no page resource set.
     */
    public static TabsTraditionPlayListFragment setupRecyclerView(){
        TabsTraditionPlayListFragment fragment = new TabsTraditionPlayListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marks the bundle with playlist_drama set to true and sets page_song_drama as the page
     * resource before returning the fragment.
     */
    public static TabsTraditionPlayListFragment removeLoadObservers(){
        TabsTraditionPlayListFragment fragment = new TabsTraditionPlayListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("playlist_drama", true);
        fragment.setArguments(bundle);
        fragment.setPageResId(R.string.page_song_drama);
        return fragment;
    }
}
