/*
 * Overrides its parent fragment's hooks with rank layout resource IDs and pixel sizes. It converts
 * fixed dp values with DensityUtils.dp2px and the inherited context. On mobile it hides the side
 * bar and grows one margin by the row count from the inherited layoutInfo.
 */
package com.belbevio.muse.desktop.ui.tradition.rank;

import android.os.Bundle;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.ott.rank.OttRankFragment;

public class TraditionRankFragment extends OttRankFragment {

    public static TraditionRankFragment newInstance() {
        TraditionRankFragment fragment = new TraditionRankFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLeftPanelWidth() {
        // Two 5 dp insets around 92 dp, about 102 dp.
        return 2 * DensityUtils.dp2px(context, 5f) + DensityUtils.dp2px(context, 92f);
    }

    @Override
    public int getContentWidth() {
        // Two 3 dp gaps around 44 dp, about 50 dp, which getMargins multiplies by the row count.
        return 2 * DensityUtils.dp2px(context, 3f) + DensityUtils.dp2px(context, 44f);
    }

    @Override
    protected boolean shouldShowSideBar() {
        return !AppConfig2.isMobile();
    }

    @Override
    protected int[] getMargins() {
        // With 5 rows the second entry on mobile is about 113 + 5 × 50 = 363 dp; other devices use
        // fixed 30 dp and 105 dp values in the last two entries.
        return AppConfig2.isMobile() ? new int[]{0, DensityUtils.dp2px(context, 113f) + getContentWidth() * layoutInfo.getRowCount(), DensityUtils.dp2px(context, 20f), 0}
                : new int[]{0, 0, DensityUtils.dp2px(context, 30f), DensityUtils.dp2px(context, 105f)};
    }

    @Override
    protected int getLayoutRes() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_rank_fragment;
    }

    @Override
    public int getSongItemLayout() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_rank_list_song_item_view;
    }

    @Override
    public int getRankItemLayout() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_rank_list_item_view;
    }
}
