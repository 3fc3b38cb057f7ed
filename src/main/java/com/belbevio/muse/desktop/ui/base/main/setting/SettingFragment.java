package com.belbevio.muse.desktop.ui.base.main.setting;

import android.view.View;
import android.view.ViewGroup;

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
        setupListeners();
    }

    /**
     * Wires the page's item actions once the page is first shown; subclasses add theirs after
     * calling this. The base lets the focus go to the page's rows rather than to its root.
     */
    public void setupListeners() {
        View content = getView();
        if (content instanceof ViewGroup) {
            ((ViewGroup) content).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    @Override
    public void initData() {

    }

}
