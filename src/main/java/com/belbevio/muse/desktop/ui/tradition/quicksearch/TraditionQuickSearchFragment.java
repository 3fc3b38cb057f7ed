/*
 * Overrides its parent fragment's hooks with layout resource IDs and pixel sizes. Each size
 * converts fixed dp values through DensityUtils.dp2px with the inherited context, and getMargins
 * also multiplies some of those sizes by counts from the inherited layoutInfo.
 */
package com.belbevio.muse.desktop.ui.tradition.quicksearch;

import android.os.Bundle;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.ott.quicksearch.OttQuickSearchFragment;

public class TraditionQuickSearchFragment extends OttQuickSearchFragment {
    public static TraditionQuickSearchFragment newInstance() {
        // Attaches an empty Bundle, so the fragment starts with no arguments.
        TraditionQuickSearchFragment fragment = new TraditionQuickSearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLeftPanelWidth() {
        return DensityUtils.dp2px(context, 123f);
    }

    @Override
    public int getHeaderHeight() {
        return DensityUtils.dp2px(context, 117f);
    }

    @Override
    public int getItemSpacing() {
        // Two 3 dp gaps around a 54 dp item, about 60 dp in all.
        return 2 * DensityUtils.dp2px(context, 3f) + DensityUtils.dp2px(context, 54f);
    }

    @Override
    public int getContentWidth() {
        // 92 dp minus two 5 dp insets, about 82 dp.
        return DensityUtils.dp2px(context, 92f) - 2 * DensityUtils.dp2px(context, 5f);
    }

    @Override
    protected int[] getMargins() {
        // On mobile only the second entry grows: it is 116 dp plus the panel and spacing totals,
        // so 2 panels and 1 spacing give about 116 + 246 + 60 = 422 dp. Other devices use fixed
        // 352 dp and 105 dp values in the last two entries.
        return AppConfig2.isMobile() ? new int[]{0, DensityUtils.dp2px(context, 116f) + (getLeftPanelWidth() * layoutInfo.getPanelCount() + getItemSpacing() * layoutInfo.getSpacingCount()), DensityUtils.dp2px(context, 20f), 0}
                : new int[]{0, 0, DensityUtils.dp2px(context, 352f), DensityUtils.dp2px(context, 105f)};
    }

    @Override
    protected int getLayoutRes() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_quick_search_fragment;
    }

    @Override
    public int getSingerItemLayout() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_quick_search_singer_list_item_view;
    }

    @Override
    public int getSongItemLayout() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_song_list_item_view;
    }
}
