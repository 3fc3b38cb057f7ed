/*
 * An ethernet settings page that keeps OttEthernetFragment's behaviour and changes only its
 * margins and its layout.
 */
package com.belbevio.muse.desktop.ui.tradition.setting.network.ethernet;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.ott.setting.network.ethernet.OttEthernetFragment;

public class TraditionEthernetFragment extends OttEthernetFragment {

    public static TraditionEthernetFragment setupRouter() {

        return new TraditionEthernetFragment();
    }

    @Override
    protected int[] getDefaultMargins() {
        // Mobile builds get 831 dp and 20 dp in the second and third slots. Other builds get 30 dp
        // and 105 dp in the third and fourth slots.
        if (AppConfig2.isMobile()) {
            return new int[]{0, DensityUtils.dp2px(hostActivity, 831.0F), DensityUtils.dp2px(hostActivity, 20.0F), 0};
        }
        return new int[]{0, 0, DensityUtils.dp2px(hostActivity, 30.0F), DensityUtils.dp2px(hostActivity, 105.0F)};
    }

    @Override
    protected int getLayoutId() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_ethernet_fragment;
    }
}
