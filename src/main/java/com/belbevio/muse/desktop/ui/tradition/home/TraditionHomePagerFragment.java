package com.belbevio.muse.desktop.ui.tradition.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;
import com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplFragment;
import com.belbevio.muse.desktop.ui.ott.home.HomeListener;
import com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragment;

import java.util.List;

/**
 * The home page of the tradition template: the ott home page whose content is one template page
 * (the tab the main page's tab bar selects) instead of the module wall. The main page hears
 * through its HomeListener when the home page was built and when it shows or hides.
 */
public class TraditionHomePagerFragment extends OttHomePagerFragment {

    protected TemplateManager templateManager;
    protected AppConfig3 appConfig;
    private HomeListener homeListener;

    public static TraditionHomePagerFragment newInstance() {
        TraditionHomePagerFragment fragment = new TraditionHomePagerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setHomeListener(HomeListener homeListener) {
        this.homeListener = homeListener;
    }

    public void setTemplateManager(TemplateManager templateManager) {
        this.templateManager = templateManager;
    }

    @Override
    protected void initView() {
        super.initView();
        appConfig = fragmentWatcher;
        if (templateManager == null) {
            templateManager = homeViewModel.getTemplateManager();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (homeListener != null) {
            homeListener.onHomeCreated();
        }
    }

    /**
     * The content of this home page is its tabs, built by setupTabs.
     */
    @Override
    protected void refreshTemplate(boolean init, FrameLayout contentLayout) {
        setupTabs();
    }

    /**
     * The tab shown first.
     */
    protected int getDefaultPageIndex() {
        return 0;
    }

    /**
     * Shows the template of the default tab in the content area.
     */
    public void setupTabs() {
        attachRouterView();
        List<TemplateBean> data = templateManager.getTemplates();
        if (data == null || data.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(getDefaultPageIndex(), data.size() - 1));
        if (contentLayout.getId() == View.NO_ID) {
            contentLayout.setId(View.generateViewId());
        }
        getPagerFragmentManager().beginTransaction()
                .replace(contentLayout.getId(), HomeTplFragment.newInstance(data.get(index)))
                .commitAllowingStateLoss();
        appConfig.onTabShown(data.get(index).getTitle());
    }

    /**
     * The page path bar of the screen belongs to this page while it shows.
     */
    protected void attachRouterView() {
        if (dialogQueue != null && dialogQueue.routerView != null) {
            dialogQueue.routerView.setFragmentHost(this);
        }
    }

    protected Context getHostContext() {
        return getContext();
    }

    /**
     * The pages shown inside this home page are its child fragments.
     */
    protected FragmentManager getPagerFragmentManager() {
        return getChildFragmentManager();
    }

    public FragmentActivity getAttachedActivity() {
        return getActivity();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        if (homeListener != null) {
            homeListener.onHomeShown();
        }
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        if (homeListener != null) {
            homeListener.onHomeHidden();
        }
    }
}
