package com.belbevio.muse.desktop.ui.base.main.setting;

import com.belbevio.muse.desktop.SettingsViewModel;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.huiaichang.sdm.desktoq.R;

public abstract class SettingFragment extends BaseEventFragment  {
    public SettingsViewModel viewModel;
    @Override
    protected int getTitleResId() {
        return R.string.page_settings;
    }

    @Override
    public void initView() {
        // Only the view model is fetched here. This page starts no loads.
        viewModel = getViewModel(SettingsViewModel.class);
    }

    @Override
    public boolean onBackPressed() {
        if(!super.onBackPressed()) {
            pop();
        }
        return true;
    }

    @Override
    public void initLazy() {
    }

    @Override
    public void initData() {

    }

}
