package com.belbevio.muse.desktop.ui.ott.playlist;

import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.belbevio.muse.desktop.ui.ott.songlist.OttSongListFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.playlist.TabsTraditionPlayListFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.songlist.TabsTraditionSongListFragment;
import com.belbevio.muse.desktop.ui.tradition.playlist.TraditionPlayListFragment;
import com.belbevio.muse.desktop.ui.tradition.songlist.TraditionSongListFragment;

/**
 * Opens the songs of a playlist clicked on a playlist grid, in the song list of the grid's own
 * template (the tabs-tradition and tradition grids extend the OTT one).
 */
final class PlaylistNavigator {

    private PlaylistNavigator() {
    }

    static void openPlaylist(BaseFragment from, Playlist playlist) {
        if (from instanceof TabsTraditionPlayListFragment) {
            from.start(TabsTraditionSongListFragment.newPlaylistInstance2(playlist));
        } else if (from instanceof TraditionPlayListFragment) {
            from.start(TraditionSongListFragment.createForPlaylist(playlist));
        } else {
            from.start(OttSongListFragment.newPlaylistInstance(playlist));
        }
    }
}
