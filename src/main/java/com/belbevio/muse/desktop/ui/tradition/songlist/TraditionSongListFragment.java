/*
 * Shows song lists by reusing the OTT song list fragment and overriding layouts, row spacing,
 * padding and tab focus. Static factories cover each list kind. Each fills a Bundle with flags, an
 * id or a parcelable, plus, for most, row and column counts from an AppConfig2.PageSizes set. It
 * then passes the Bundle to setArgs and sets a page title either as a string resource or as a
 * plain name.
 */
package com.belbevio.muse.desktop.ui.tradition.songlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.common.bean.Playlist;
import com.belbevio.muse.desktop.common.bean.Singer;
import com.belbevio.muse.desktop.ui.ott.songlist.OttSongListFragment;
import com.huiaichang.sdm.desktoq.R;

public class TraditionSongListFragment extends OttSongListFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.tradition_song_list_fragment;
    }

    @Override
    public void requestTabFocus(boolean autoFocus) {
        // Nothing happens when autoFocus is false. Otherwise the sort tab takes focus if present
        // and visible, and if not, router_view is only made unfocusable.
        if (autoFocus) {
            if (sortTab != null && sortTab.getVisibility() == View.VISIBLE) {
                sortTab.requestFocus();
            } else {
                findViewById2(R.id.router_view).setFocusable(false);
            }
        }
    }

    @Override
    public int getItemLayoutRes() {
        // Click lists get their own item layout; every other list uses the plain item view.
        if (listParams.isClickList()) {
            return R.layout.tradition_song_click_list_item_view;
        }
        return R.layout.tradition_song_list_item_view;
    }

    @Override
    protected int[] getListPadding() {
        if (AppConfig2.isPortrait()) {
            // Portrait top padding is a 108dp base, plus 29dp with a tab bar, plus one row space
            // per row. With 5 rows and no tab bar, that is 108 + 5 × 60 = 408dp.
            return new int[]{
                    0, DensityUtils.dpToPx(application, 108.0F) + (listParams.hasTabBar() ? DensityUtils.dpToPx(application, 29.0F) : 0)
                    + getItemSpaceSize() * listParams.getRowCount(),
                    DensityUtils.dpToPx(application, 20.0F),
                    0
            };
        } else {
            // Landscape ignores rows and tab bar and uses fixed 352dp and 105dp values for the
            // last two entries.
            return new int[]{0, 0, DensityUtils.dpToPx(application, 352.0F), DensityUtils.dpToPx(application, 105.0F)};
        }
    }

    @Override
    public int getItemSpaceSize() {
        // A 54dp row plus 3dp on each side gives 60dp per row, which getListPadding multiplies by
        // the row count.
        return DensityUtils.dpToPx(application, 54.0F) + DensityUtils.dpToPx(application, 3.0F) * 2;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The TikTok list uses size set H for rows and columns and takes its title from
     * page_song_tiktok.
     */
    public static TraditionSongListFragment createTiktokFragment() {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("playlist_tiktok", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        fragment.setPageResId(R.string.page_song_tiktok);
        fragment.setArgs(bundle);
        return fragment;
    }

    /**
     * The title comes from playlist.getName(), so a null playlist throws NullPointerException
     * before setArgs runs. Rows and columns come from size set D.
     */
    public static TraditionSongListFragment createForPlaylist(Playlist playlist) {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("playlist", playlist);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetD.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetD.multiplier);
        fragment.setPageName(playlist.getName());
        fragment.setArgs(bundle);
        return fragment;
    }

    /**
     * Like createForPlaylist, but only the id goes into the bundle. A null or empty title leaves
     * the page name unset, since TextUtils.isEmpty accepts both.
     */
    public static TraditionSongListFragment createForPlaylistId(String playlistId, String title) {
        TraditionSongListFragment fragment = new TraditionSongListFragment();

        Bundle args = new Bundle();
        args.putString("playlist_id", playlistId);
        args.putInt("list_row", AppConfig2.PageSizes.SizeSetD.size);
        args.putInt("list_column", AppConfig2.PageSizes.SizeSetD.multiplier);
        if (!TextUtils.isEmpty(title)) {
            fragment.setPageName(title);
        }
        fragment.setArgs(args);
        return fragment;
    }

    /**
     * Sets the is_click flag, size set K and the playlist advert flag. The title resource is
     * applied after setArgs.
     */
    public static TraditionSongListFragment createRecentFragment() {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_click", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetK.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetK.multiplier);
        bundle.putBoolean("enable_playlist_advert", true);
        fragment.setArgs(bundle);
        fragment.setPageResId(R.string.page_recent);
        return fragment;
    }

    public static TraditionSongListFragment createFavoriteFragment() {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_fav", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetI.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetI.multiplier);
        bundle.putBoolean("enable_playlist_advert", true);
        fragment.setArgs(bundle);
        fragment.setPageResId(R.string.page_favorite);
        return fragment;
    }

    /**
     * Combines the language and is_local flags with size set H and the advert flag.
     */
    public static TraditionSongListFragment createLocalFragment() {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable_song_lang", true);
        bundle.putBoolean("is_local", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        bundle.putBoolean("enable_playlist_advert", true);
        fragment.setArgs(bundle);
        fragment.setPageResId(R.string.page_song_local);
        return fragment;
    }

    /**
     * Only the language and advert flags are set. No row or column counts and no page title are
     * put in the bundle.
     */
    public static TraditionSongListFragment newLangAdvertInstance() {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable_song_lang", true);
        bundle.putBoolean("enable_playlist_advert", true);
        fragment.setArgs(bundle);
        return fragment;
    }

    /**
     * Differs from createHotSongsFragment only in its flag and title resource. Both use size set
     * H.
     */
    public static TraditionSongListFragment createNewSongsFragment() {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("playlist_new", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        fragment.setPageResId(R.string.page_song_new);
        fragment.setArgs(bundle);
        return fragment;
    }

    public static TraditionSongListFragment createHotSongsFragment() {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("playlist_hot", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        fragment.setPageResId(R.string.page_song_hot);
        fragment.setArgs(bundle);
        return fragment;
    }

    /**
     * The global list enables the language flag and uses size set H.
     */
    public static TraditionSongListFragment createGlobalFragment() {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_global", true);
        bundle.putBoolean("enable_song_lang", true);
        bundle.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
        bundle.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
        fragment.setPageResId(R.string.page_global);
        fragment.setArgs(bundle);
        return fragment;
    }

    /**
     * singer.getName() runs after setArgs, so a null singer throws only once the args are already
     * attached.
     */
    public static TraditionSongListFragment createForSinger(Singer singer) {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("singer", singer);
        fragment.setArgs(bundle);
        fragment.setPageName(singer.getName());
        return fragment;
    }

    /**
     * Only the singer id is stored, with no row or column counts. A null or empty title leaves the
     * page name unset.
     */
    public static TraditionSongListFragment createForSingerId(String singerId, String title) {
        TraditionSongListFragment fragment = new TraditionSongListFragment();
        Bundle args = new Bundle();
        args.putString("singer_id", singerId);
        if (!TextUtils.isEmpty(title)) {
            fragment.setPageName(title);
        }
        fragment.setArgs(args);
        return fragment;
    }
}
