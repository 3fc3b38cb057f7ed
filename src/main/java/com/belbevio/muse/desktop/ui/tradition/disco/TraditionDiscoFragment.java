/*
 * A tradition-style disco screen built on the OTT disco fragment, overriding only its
 * configuration hooks. The factories differ only in the router flag they store, which onCreateView
 * copies into a field before delegating, and isNeedAddToViewRouter returns that field. A special
 * build hides the disco section and skips data loading. Item size and margins depend on the
 * desktop and mobile checks, and the back and search controls are always hidden.
 */
package com.belbevio.muse.desktop.ui.tradition.disco;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.ott.disco.OttDiscoFragment;

public class TraditionDiscoFragment extends OttDiscoFragment {
    /**
     * Leaves the router flag absent, so it stays true.
     */
    public static TraditionDiscoFragment newInstance() {
        TraditionDiscoFragment traditionDiscoFragment = new TraditionDiscoFragment();
        Bundle bundle = new Bundle();
        traditionDiscoFragment.setArguments(bundle);
        return traditionDiscoFragment;
    }

    /**
     * Passes false so that isNeedAddToViewRouter reports false once the view is created.
     */
    public static TraditionDiscoFragment newInstanceNoRouter() {
        TraditionDiscoFragment traditionDiscoFragment = new TraditionDiscoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_add_to_view_router", false);
        traditionDiscoFragment.setArguments(bundle);
        return traditionDiscoFragment;
    }

    @Override
    protected boolean shouldShowDisco() {
        return !AppConfig2.isSpecialBuild();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Only an explicit false changes the field; a missing key or null arguments keep the
            // default true.
            needAddToViewRouter = getArguments().getBoolean("need_add_to_view_router", true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isNeedAddToViewRouter() {
        return needAddToViewRouter;
    }

    @Override
    protected int getItemWidth() {
        // Desktop items are 209 wide, others 134; units are whatever the parent applies.
        return AppConfig2.isDesktop() ? 209 : 134;
    }

    @Override
    protected int getItemHeight() {
        // Desktop items are 295 high, others 189, which keeps about the same ratio as the widths.
        return AppConfig2.isDesktop() ? 295 : 189;
    }

    @Override
    public void loadDataIfAllowed() {
        // Returning before super means a special build never starts the parent's load, matching
        // shouldShowDisco being false there.
        if (AppConfig2.isSpecialBuild()) {
            return;
        }
        super.loadDataIfAllowed();
    }

    @Override
    protected int[] getMargins() {
        if (AppConfig2.isMobile()) {
            // Values in dp are converted to pixels, e.g. mobile gives {0, px(831), px(20), 0} and
            // other builds give {0, 0, px(30), px(105)}.
            return new int[]{0,DensityUtils.dpToPx(application,831.0F), DensityUtils.dpToPx(application,20.0F),0};
        }
        return new int[]{0,0, DensityUtils.dpToPx(application,30.0F), DensityUtils.dpToPx(application, 105.0F)};
    }

    @Override
    protected int getLayoutId() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_disco_fragment;
    }

    /**
     * Fixed false for all builds, unlike the build-dependent hooks above.
     */
    @Override
    protected boolean isBackVisible() {
        return false;
    }

    @Override
    protected boolean isSearchVisible() {
        return false;
    }

    private boolean needAddToViewRouter = true;
}
