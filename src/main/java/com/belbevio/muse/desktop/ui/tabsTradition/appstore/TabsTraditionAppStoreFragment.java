/*
 * Fits the app store screen into the tabbed layout. It is created by one of two factories, shows
 * its app grid in five columns, and after the base lazy setup moves the list background using
 * fixed dp margins. Both router hooks are switched off, and shouldInitData returns false.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.appstore;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.tradition.appstore.TraditionAppStoreFragment;
import com.huiaichang.sdm.desktoq.R;

public class TabsTraditionAppStoreFragment extends TraditionAppStoreFragment {

    public static TabsTraditionAppStoreFragment newInstance() {
        TabsTraditionAppStoreFragment fragment = new TabsTraditionAppStoreFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Sets need_add_to_view_router to false in the arguments. newInstance leaves that key out, so
     * the two factories differ only in this flag.
     */
    public static TabsTraditionAppStoreFragment newInstanceWithoutRouter() {
        TabsTraditionAppStoreFragment fragment = new TabsTraditionAppStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_add_to_view_router", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getSpanCount() {
        return 5;
    }

    @Override
    public void initLazy() {
        super.initLazy();
        // This runs after super.initLazy. The cast needs the parent of appstore_list_bg to be a
        // ConstraintLayout, or it throws ClassCastException. ConstraintLayout uses goneTopMargin
        // only when the view this one is top-constrained to is GONE.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.appstore_list_bg).getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(application, 170f);
        layoutParams.bottomMargin = DensityUtils.dpToPx(application, 100f);
        layoutParams.goneTopMargin = DensityUtils.dpToPx(application, 100f);
    }

    @Override
    public boolean shouldAttachRouter() {
        return false;
    }

    @Override
    public void attachRouterView() {
    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }
}
