/*
 * A settings page that reuses OttSettingsFragment's behaviour and changes only its look: item
 * spacing, grid columns, padding and layouts. newInstance4 puts the page type and items into the
 * fragment's arguments and sets the title resource before returning it.
 */
package com.belbevio.muse.desktop.ui.tradition.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.PageType;
import com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFragment;
import com.belbevio.muse.desktop.ui.ott.setting.settings.tree.SettingsItem;

public class TraditionSettingsFragment extends OttSettingsFragment {
    public static TraditionSettingsFragment newInstance4(PageType type, SettingsItem[] items) {
        TraditionSettingsFragment fragment = new TraditionSettingsFragment();
        Bundle args = new Bundle();
        // The type is stored as Serializable and the items as a Parcelable array, so SettingsItem
        // must be Parcelable for this call to compile.
        args.putSerializable("setting_key", type);
        args.putParcelableArray("settings", items);
        fragment.setArguments(args);
        // The title resource comes from getTitleRes for the same type that is stored in the
        // arguments.
        fragment.setPageResId(getTitleRes(type));
        return fragment;
    }

    @Override
    protected int getSpacing(){
        // dp2px converts 5 dp to pixels using the density of hostActivity.
        return DensityUtils.dp2px(hostActivity, 5.0F);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(){
        // Desktop builds get two staggered vertical columns, and every other build gets one.
        return new StaggeredGridLayoutManager(AppConfig2.isDesktop()?2:1,StaggeredGridLayoutManager.VERTICAL);
    }
    @Override
    protected int[] getDefaultPadding() {
        if (AppConfig2.isMobile()) {
            // Mobile builds get 831 dp in the second slot and 20 dp in the third. Other builds get
            // 30 dp in the third slot and 105 dp in the fourth. Every value passes through dp2px.
            return new int[]{0, DensityUtils.dp2px(hostActivity, 831.0F), DensityUtils.dp2px(hostActivity, 20.0F), 0};
        }
        return new int[]{0, 0, DensityUtils.dp2px(hostActivity, 30.0F), DensityUtils.dp2px(hostActivity, 105.0F)};
    }

    @Override
    protected int getItemLayout() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_setting_item_layout;
    }

    @Override
    protected int getLayoutId() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_settings_fragment;
    }
}
