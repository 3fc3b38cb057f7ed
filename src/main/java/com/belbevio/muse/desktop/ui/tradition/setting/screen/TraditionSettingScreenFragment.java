/*
 * A screen settings page that keeps OttSettingScreenFragment's behaviour, swaps in its own padding
 * and layout, and reports that scaling is not supported.
 */
package com.belbevio.muse.desktop.ui.tradition.setting.screen;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.ui.ott.setting.screen.OttSettingScreenFragment;

public class TraditionSettingScreenFragment extends OttSettingScreenFragment {

    public static TraditionSettingScreenFragment setupScaleLayout() {
        return new TraditionSettingScreenFragment();
    }

    @Override
    protected int[] getPaddings() {
        if (AppConfig2.isMobile()) {
            // Mobile builds use 831 dp and 20 dp in the second and third slots. Other builds use
            // 30 dp and 105 dp in the third and fourth. All values are converted with dp2px.
            return new int[]{0, DensityUtils.dp2px(hostActivity, 831.0F), DensityUtils.dp2px(hostActivity, 20.0F), 0};
        }
        return new int[]{0, 0, DensityUtils.dp2px(hostActivity, 30.0F), DensityUtils.dp2px(hostActivity, 105.0F)};

    }

    @Override
    protected int getLayoutId() {
        return com.huiaichang.sdm.desktoq.R.layout.tradition_settings_screen_fragment;
    }

    @Override
    public boolean isScaleSupported() {
        // A constant false means this page never reports scale support to the base fragment.
        return false;
    }
}
