/*
 * A tradition-style app store screen built on the OTT app store fragment, changing only its hooks:
 * grid columns, layout, padding, data and margin switches, and view router use. The two factories
 * differ only in the boolean argument they store. onCreateView copies that argument into a field
 * before the parent's onCreateView runs, and isWatcherEnabled returns that field. A special build
 * turns off the router in both shouldAttachRouter and attachRouterView.
 */
package com.belbevio.muse.desktop.ui.tradition.appstore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.ott.appstore.AppStoreFragment;

public class TraditionAppStoreFragment extends AppStoreFragment {
    /**
     * Stores no router flag, so onCreateView falls back to true and the screen joins the view
     * router.
     */
    public static TraditionAppStoreFragment newInstance2() {
        TraditionAppStoreFragment appStoreFragment = new TraditionAppStoreFragment();
        Bundle bundle = new Bundle();
        appStoreFragment.setArguments(bundle);
        return appStoreFragment;
    }

    /**
     * Stores false under the key that onCreateView reads, which turns the router flag off.
     */
    public static TraditionAppStoreFragment newInstanceNoRouter() {
        TraditionAppStoreFragment appStoreFragment = new TraditionAppStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_add_to_view_router", false);
        appStoreFragment.setArguments(bundle);
        return appStoreFragment;
    }

    @Override
    public boolean shouldAttachRouter() {
        return !AppConfig2.isSpecialBuild();
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing key gives true, and null arguments leave the field's initial true, so only
            // an explicit false disables it.
            needAddToViewRouter = getArguments().getBoolean("need_add_to_view_router", true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isWatcherEnabled() {
        return needAddToViewRouter;
    }

    @Override
    public int getSpanCount() {
        // A desktop build gets 8 grid columns; every other build gets 4.
        return AppConfig2.isDesktop() ? 8 : 4;
    }

    
    @Override
    protected int getLayoutId() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_appstore_fragment;
    }


    @Override
    public void attachRouterView() {
        // Returning early skips the parent's attach entirely, matching shouldAttachRouter
        // returning false for the same build.
        if (AppConfig2.isSpecialBuild()) {
            return;
        }
        super.attachRouterView();
    }

    @Override
    protected int[] getDefaultPadding() {
        // Values are dp converted to pixels with the application context, e.g. mobile yields {0,
        // px(831), px(20), 0}; all other builds yield {0, 0, px(45), px(105)}.
        if (AppConfig2.isMobile()) {
            return new int[]{0,DensityUtils.dpToPx(application,831.0F),DensityUtils.dpToPx(application,20.0F),0};
        }
        return new int[]{0, 0,
                DensityUtils.dpToPx(application, 45.0F),
                DensityUtils.dpToPx(application, 105.0F)};
    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    
    @Override
    protected boolean shouldApplyMargin() {
        return false;
    }

    /**
     * Defaults to true so that a fragment built without either factory still uses the router.
     */
    private boolean needAddToViewRouter = true;

}
