/*
 * Static factories for song-list fragments built on TraditionSongListFragment. Each factory
 * creates a new instance and fills an arguments Bundle with a mode flag, such as global, local,
 * new, hot, favourites or recent, or with a singer or playlist. Most factories also set list_row
 * and list_column from one of the AppConfig2 page-size sets. Each factory then sets either a
 * string-resource page id or a page name taken from its input.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.songlist;

import android.os.Bundle;
import android.text.TextUtils;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.ui.tradition.songlist.TraditionSongListFragment;
import com.huiaichang.sdm.desktoq.R;

public class TabsTraditionSongListFragment extends TraditionSongListFragment {

    /**
     * Sets only two flags, song-language selection and the playlist advert. It gives no row or
     * column sizes and no page resource or name.
     */
    public static TabsTraditionSongListFragment loadPlaylistAdvert() {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable_song_lang", true);
        bundle.putBoolean("enable_playlist_advert", true);
        tabsTradSongListFrag.setArguments(bundle);
        return tabsTradSongListFrag;
    }

    /**
     * The global list uses the SizeSetH grid and the page_global resource, with song-language
     * selection enabled.
     */
    public static TabsTraditionSongListFragment initSongList() {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_global", true);
        bundle.putBoolean("enable_song_lang", true);
        // list_row always takes a set's size field and list_column takes its multiplier field,
        // here and in every other factory that sets them.
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        tabsTradSongListFrag.setPageResId(R.string.page_global);
        tabsTradSongListFrag.setArguments(bundle);
        return tabsTradSongListFrag;
    }

    /**
     * Stores the Singer itself as a Parcelable under "singer".
     */
    public static TabsTraditionSongListFragment newSingerInstance2(Singer singer) {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("singer", singer);
        tabsTradSongListFrag.setArguments(bundle);
        // The page name comes from the singer, so a null singer throws NullPointerException here.
        tabsTradSongListFrag.setPageName(singer.getName());
        return tabsTradSongListFrag;
    }

    /**
     * Passes only the singer id, without row or column sizes.
     */
    public static TabsTraditionSongListFragment newSingerIdInstance2(String singerId, String pageName) {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("singer_id", singerId);
        // A null or empty pageName leaves the page name unset instead of storing an empty title.
        if (!TextUtils.isEmpty(pageName)) {
            tabsTradSongListFrag.setPageName(pageName);
        }
        tabsTradSongListFrag.setArguments(bundle);
        return tabsTradSongListFrag;
    }

    /**
     * The new-songs list uses the playlist_new flag, the SizeSetH grid and the page_song_new
     * resource.
     */
    public static TabsTraditionSongListFragment removeObservers3() {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("playlist_new", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        tabsTradSongListFrag.setArguments(bundle);
        tabsTradSongListFrag.setPageResId(R.string.page_song_new);
        return tabsTradSongListFrag;
    }

    /**
     * The hot list matches the new-songs factory except for the playlist_hot flag and the
     * page_song_hot resource.
     */
    public static TabsTraditionSongListFragment observeEvents() {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("playlist_hot", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        tabsTradSongListFrag.setArguments(bundle);
        tabsTradSongListFrag.setPageResId(R.string.page_song_hot);
        return tabsTradSongListFrag;
    }

    /**
     * Uses the playlist_tiktok flag on the SizeSetH grid. The page resource is set before the
     * arguments, the reverse of the two factories above.
     */
    public static TabsTraditionSongListFragment initPageIndicator() {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("playlist_tiktok", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        tabsTradSongListFrag.setPageResId(R.string.page_song_tiktok);
        tabsTradSongListFrag.setArguments(bundle);
        return tabsTradSongListFrag;
    }

    /**
     * Playlist pages use the SizeSetD grid rather than SizeSetH. The page name is read from
     * playlist.getName(), so a null playlist throws NullPointerException.
     */
    public static TabsTraditionSongListFragment newPlaylistInstance2(Playlist playlist) {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("playlist", playlist);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetD.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetD.multiplier);
        tabsTradSongListFrag.setPageName(playlist.getName());
        tabsTradSongListFrag.setArguments(bundle);
        return tabsTradSongListFrag;
    }

    /**
     * Id-based version of the playlist factory. It uses the same SizeSetD grid, and the page name
     * is set only when pageName is non-empty.
     */
    public static TabsTraditionSongListFragment newPlaylistIdInstance2(String playlistId, String pageName) {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playlist_id", playlistId);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetD.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetD.multiplier);
        if (!TextUtils.isEmpty(pageName)) {
            tabsTradSongListFrag.setPageName(pageName);
        }
        tabsTradSongListFrag.setArguments(bundle);
        return tabsTradSongListFrag;
    }

    /**
     * The recent list uses the is_click flag, the SizeSetK grid, the playlist advert and the
     * page_recent resource.
     */
    public static TabsTraditionSongListFragment requestFocusDelayed() {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_click", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetK.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetK.multiplier);
        bundle.putBoolean("enable_playlist_advert", true);
        tabsTradSongListFrag.setArguments(bundle);
        tabsTradSongListFrag.setPageResId(R.string.page_recent);
        return tabsTradSongListFrag;
    }

    /**
     * The favourites list uses the is_fav flag, the SizeSetI grid, the playlist advert and the
     * page_favorite resource.
     */
    public static TabsTraditionSongListFragment initRouterView() {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_fav", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetI.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetI.multiplier);
        bundle.putBoolean("enable_playlist_advert", true);
        tabsTradSongListFrag.setArguments(bundle);
        tabsTradSongListFrag.setPageResId(R.string.page_favorite);
        return tabsTradSongListFrag;
    }

    /**
     * The local list combines is_local with song-language selection and the playlist advert on the
     * SizeSetH grid, under the page_song_local resource.
     */
    public static TabsTraditionSongListFragment initAreaSwitch() {
        TabsTraditionSongListFragment tabsTradSongListFrag = new TabsTraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable_song_lang", true);
        bundle.putBoolean("is_local", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        bundle.putBoolean("enable_playlist_advert", true);
        tabsTradSongListFrag.setArguments(bundle);
        tabsTradSongListFrag.setPageResId(R.string.page_song_local);
        return tabsTradSongListFrag;
    }
}
