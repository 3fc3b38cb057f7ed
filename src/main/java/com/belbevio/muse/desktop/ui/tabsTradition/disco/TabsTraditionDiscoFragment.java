/*
 * Fits the disco screen into the tabbed layout. A factory supplies an empty argument bundle, and
 * the container gets a 150 dp left margin after the base adjustment. Items use fixed sizes of 198
 * by 279.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.disco;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.tradition.disco.TraditionDiscoFragment;
import com.huiaichang.sdm.desktoq.R;

public class TabsTraditionDiscoFragment extends TraditionDiscoFragment {
    public static TabsTraditionDiscoFragment newInstance3() {
        TabsTraditionDiscoFragment fragment = new TabsTraditionDiscoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void adjustContainerMargin() {
        // The base method is called first, so the 150 dp left margin set below replaces any left
        // margin it sets.
        super.adjustContainerMargin();
        ((ConstraintLayout.LayoutParams) findViewById2(R.id.container_disco).getLayoutParams()).leftMargin = DensityUtils.dpToPx(application, 150f);
    }

    @Override
    protected int getItemWidth() {
        return 198;
    }

    @Override
    protected int getItemHeight() {
        return 279;
    }
}
