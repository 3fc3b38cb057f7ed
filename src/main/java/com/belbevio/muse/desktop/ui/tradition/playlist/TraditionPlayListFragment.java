/*
 * A playlist screen that reuses OttPlayListFragment and overrides only its layouts, grid
 * measurements and paddings, each converted from dp to pixels through DensityUtils. Two factories
 * produce the plain page and a drama variant, which differs by an argument flag and a page string
 * resource.
 */
package com.belbevio.muse.desktop.ui.tradition.playlist;

import android.os.Bundle;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.ott.playlist.OttPlayListFragment;
import com.huiaichang.sdm.desktoq.R;

public class TraditionPlayListFragment extends OttPlayListFragment {

    /**
     * Attaches an empty Bundle so getArguments() is non-null even without options.
     */
    public static TraditionPlayListFragment newInstance() {
        TraditionPlayListFragment fragment = new TraditionPlayListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static TraditionPlayListFragment newDramaInstance() {
        TraditionPlayListFragment fragment = new TraditionPlayListFragment();
        Bundle args = new Bundle();
        args.putBoolean("playlist_drama", true);
        fragment.setArguments(args);
        fragment.setPageResId(R.string.page_song_drama);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.tradition_play_list_fragment;
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.tradition_playlist_list_item_view;
    }

    @Override
    public int calcItemHeight() {
        return DensityUtils.dip2px(application, 148.0F);
    }

    /**
     * Item width is 114dp less 5dp on each side, about 104dp, and calcColumnSpacing uses the same
     * formula.
     */
    @Override
    public int calcItemWidth() {
        return DensityUtils.dip2px(application, 114.0F) - 2 * DensityUtils.dip2px(application, 5.0F);
    }

    @Override
    public int calcColumnSpacing() {
        return DensityUtils.dip2px(application, 114.0F) - 2 * DensityUtils.dip2px(application, 5.0F);
    }

    @Override
    protected int[] getPaddings() {
        if (AppConfig2.isMobile()) {
            // On mobile the second padding grows with the row count: with 3 rows it is 108dp plus
            // three 148dp item heights.
            return new int[]{0, DensityUtils.dip2px(application, 108.0F) + calcItemHeight() * viewModel.getRowCount(), DensityUtils.dip2px(application, 20.0F), 0};
        }
        return new int[]{0, 0, DensityUtils.dip2px(application, 352.0F), DensityUtils.dip2px(application, 105.0F)};
    }

}
