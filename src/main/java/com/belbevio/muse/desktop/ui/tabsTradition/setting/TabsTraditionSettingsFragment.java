/*
 * Settings page that reuses the traditional settings fragment, showing its items in one vertical
 * column with 6 dp spacing and the ott item layout. The factories put the page key and items into
 * the arguments bundle. onCreateView reads back whether the page joins the view router, and
 * isWatcherEnabled reports that choice. For PAGE_SETTING the fragment skips router view setup,
 * offsets the scroll view by the dialog queue's insets, and refreshes that queue once listeners
 * are attached.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.PageType;
import com.belbevio.muse.desktop.ui.ott.setting.settings.tree.SettingsItem;
import com.belbevio.muse.desktop.ui.tradition.setting.TraditionSettingsFragment;

public class TabsTraditionSettingsFragment extends TraditionSettingsFragment {
    /**
     * Defaults to true, so fragments made by newInstance, or with no arguments, join the router.
     * In this class only newInstanceWithoutRouter stores false.
     */
    private boolean needAddToViewRouter = true;

    public static TabsTraditionSettingsFragment newInstance(PageType key, SettingsItem[] items) {
        TabsTraditionSettingsFragment fragment = new TabsTraditionSettingsFragment();
        Bundle args = new Bundle();
        args.putSerializable("setting_key", key);
        args.putParcelableArray("settings", items);
        fragment.setArguments(args);
        // The title resource is derived from the key and set on the instance directly; it is not
        // stored in the bundle.
        fragment.setPageResId(getTitleRes(key));
        return fragment;
    }

    public static TabsTraditionSettingsFragment newInstanceWithoutRouter(PageType key, SettingsItem[] items) {
        TabsTraditionSettingsFragment fragment = new TabsTraditionSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("need_add_to_view_router", false);//无需接入路由
        args.putSerializable("setting_key", key);
        args.putParcelableArray("settings", items);
        fragment.setArguments(args);
        fragment.setPageResId(getTitleRes(key));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Read before super.onCreateView so the flag already holds its final value while the
        // parent builds the view. A missing key keeps true.
        if (getArguments() != null)
            needAddToViewRouter = getArguments().getBoolean("need_add_to_view_router", true);


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isWatcherEnabled() {
        return needAddToViewRouter;
    }

    @Override
    protected int getSpacing() {
        return DensityUtils.dpToPx(application, 6.0F);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void applyScrollMargins() {
        if (this.pageType == PageType.PAGE_SETTING) {
            // Adds the dialog queue's left and top insets to the scroll view's existing margins
            // and replaces the bottom margin with 100 dp. The cast requires ConstraintLayout
            // params.
            View row = findViewById(com.huiaichang.sdm.desktoq.R.id.scroll_view);
            ConstraintLayout.LayoutParams rowMargin = (ConstraintLayout.LayoutParams) row.getLayoutParams();
            rowMargin.leftMargin = rowMargin.leftMargin + this.dialogQueue.getLeftInset();
            rowMargin.topMargin = rowMargin.topMargin + this.dialogQueue.getTopInset();
            rowMargin.bottomMargin = DensityUtils.dpToPx(this.application, 100.0F);
            row.setLayoutParams(rowMargin);
            // Returning here keeps the parent's margin logic from being applied on top of these
            // margins.
            return;
        }
        super.applyScrollMargins();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A span count of 1 makes the staggered grid behave as a plain vertical list.
        return new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL);
    }

    @Override
    public void setupRouterView() {
        // PAGE_SETTING gets no router view; every other page uses the parent's setup.
        if (pageType != PageType.PAGE_SETTING)
            super.setupRouterView();
    }


    @Override
    public void setupListeners() {
        super.setupListeners();
        if (this.pageType == PageType.PAGE_SETTING) {
            // Runs after super.setupListeners, so the refresh comes after the parent's listeners
            // are in place.
            this.dialogQueue.refresh();
        }
    }

    @Override
    protected int getItemLayout() {
        return com.huiaichang.sdm.desktoq.R.layout.ott_setting_item_layout;
    }
}
