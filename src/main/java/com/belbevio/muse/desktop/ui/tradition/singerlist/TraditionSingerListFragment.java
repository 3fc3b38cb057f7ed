/*
 * Shows singers in a grid by reusing the OTT singer list fragment and overriding only its layouts,
 * item size, list padding and focus hand-off. The two static factories each build an instance
 * whose argument bundle carries one boolean flag.
 */
package com.belbevio.muse.desktop.ui.tradition.singerlist;

import android.os.Bundle;
import android.view.View;

import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ui.ott.singerlist.OttSingerListFragment;
import com.huiaichang.sdm.desktoq.R;

public class TraditionSingerListFragment extends OttSingerListFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.tradition_singer_list_fragment;
    }

    @Override
    public void setFocusable2(boolean focusable2) {
        // Nothing happens when focus is withdrawn. When focus is granted, the tab view takes it if
        // present and visible; otherwise router_view is only made unfocusable.
        if (focusable2) {
            if (tabView != null && tabView.getVisibility() == View.VISIBLE) {
                tabView.requestFocus();
            } else {
                findViewById2(R.id.router_view).setFocusable(false);
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.tradition_singer_list_item_view;
    }

    @Override
    protected int[] getPadding() {
        if (AppConfig2.isPortrait()) {
            // Portrait top padding stacks a 103dp base, 29dp more when a tab bar is shown, and one
            // item height per row. With a tab bar, 3 rows and 138dp items, that is 103 + 29 + 414
            // = 546dp, each part converted to pixels separately.
            return new int[]{
                    0, DensityUtils.dpToPx(application, 103.0F) + (listParams.hasTabBar() ? DensityUtils.dpToPx(application, 29.0F) : 0)
                    + getItemHeight() * listParams.getRowCount(),
                    DensityUtils.dpToPx(application, 20.0F),
                    0
            };
        } else {
            // Landscape ignores row count and tab bar and uses fixed 352dp and 105dp values for
            // the last two entries.
            return new int[]{0, 0, DensityUtils.dpToPx(application, 352.0F), DensityUtils.dpToPx(application, 105.0F)};
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getItemHeight() {
        // Items are 145dp tall when tall items are configured, otherwise 138dp.
        return DensityUtils.dpToPx(application, AppConfig2.useTallItems() ? 145.0F : 138.0F);
    }

    @Override
    public int getItemWidth() {
        // 96dp less a 5dp margin on each side, so about 86dp once converted.
        return DensityUtils.dpToPx(application, 96.0F) - DensityUtils.dpToPx(application, 5.0F) * 2;
    }

    public static TraditionSingerListFragment newAreaTypeInstance() {
        TraditionSingerListFragment fragment = new TraditionSingerListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable_singer_area_and_type", true);
        fragment.setArgs(bundle);
        return fragment;
    }

    /**
     * Besides the singer_gcw flag, this instance gets its page title from the page_gcw string
     * resource.
     */
    public static TraditionSingerListFragment newGcwInstance() {
        TraditionSingerListFragment fragment = new TraditionSingerListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("singer_gcw", true);
        fragment.setPageResId(R.string.page_gcw);
        fragment.setArgs(bundle);
        return fragment;
    }
}
