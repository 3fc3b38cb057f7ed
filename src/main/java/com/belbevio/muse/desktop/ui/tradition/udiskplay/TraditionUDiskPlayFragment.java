/*
 * Variant of OttUDiskPlayFragment that keeps the parent's view creation but supplies its own
 * layout resource and turns fullscreen mode off. It also supplies four margins, chosen by whether
 * AppConfig2.isMobile() reports a mobile build.
 */
package com.belbevio.muse.desktop.ui.tradition.udiskplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.ott.udiskplay.OttUDiskPlayFragment;
import com.huiaichang.sdm.desktoq.R;

public class TraditionUDiskPlayFragment extends OttUDiskPlayFragment {

    /**
     * Attaches an empty Bundle, so getArguments() is non-null for this fragment.
     */
    public static TraditionUDiskPlayFragment newInstance() {
        TraditionUDiskPlayFragment fragment = new TraditionUDiskPlayFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater,viewGroup,bundle);
        return view;
    }

    @Override
    protected int[] getMargins() {

        // Four pixel values, converted from dp through DensityUtils with the fragment's context.
        // Mobile uses 831 dp and 20 dp in the second and third slots; otherwise 30 dp and 105 dp
        // fill the third and fourth. All other slots are zero, and the parent class decides which
        // side each slot sets.
        int[] resValue = null;
        if (AppConfig2.isMobile()) {
            resValue = new int[]{0, DensityUtils.dp2px(context, 831), DensityUtils.dp2px(context, 20), 0};
        } else {
            resValue = new int[]{0, 0, DensityUtils.dp2px(context, 30), DensityUtils.dp2px(context, 105)};
        }
        return resValue;
    }


    @Override
    protected boolean isFullscreenMode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tradition_udisk_play_fragment;
    }
}
