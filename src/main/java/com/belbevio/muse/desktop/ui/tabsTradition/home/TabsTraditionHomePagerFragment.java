/*
 * Shows the tabbed home screen as a pager of full-size pages with swiping turned off, so pages
 * change only through tab events. setupTabs builds the pager and fills it from the template
 * manager, and each template's cover picks an app store, settings or template page. A
 * TabClickEvent switches the page at once when the fragment is visible; otherwise appConfig gets
 * the switch to run later. A SkinChangeEvent removes the pager and rebuilds it from the current
 * templates.
 */
package com.belbevio.muse.desktop.ui.tabsTradition.home;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.PageType;
import com.belbevio.muse.desktop.SkinChangeEvent;
import com.belbevio.muse.desktop.TabClickEvent;
import com.belbevio.muse.desktop.TabType;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.common.view.NoScrollViewPager;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;
import com.belbevio.muse.desktop.ui.base.main.home.tpl.HomeTplFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.appstore.TabsTraditionAppStoreFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.setting.TabsTraditionSettingsFragment;
import com.belbevio.muse.desktop.ui.tradition.home.TraditionHomePagerFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabsTraditionHomePagerFragment extends TraditionHomePagerFragment {

    public static TabsTraditionHomePagerFragment newInstance() {
        TabsTraditionHomePagerFragment fragment = new TabsTraditionHomePagerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getDefaultPageIndex() {
        return 0;
    }

    /**
     * Replaced on every setupAdapter call. The skin-change handler empties the old adapter before
     * making a new one.
     */
    private TabsPagerAdapter pagerAdapter;
    protected NoScrollViewPager viewPager;

    @Override
    public void setupTabs() {
        // createViewPager has to run before setupAdapter, which uses viewPager. The pager opens on
        // page 0, so the first title is reported. data.get(0) throws IndexOutOfBoundsException
        // when there are no templates.
        attachRouterView();
        createViewPager();
        List<TemplateBean> data = templateManager.getTemplates();
        setupAdapter(data);
        appConfig.onTabShown(data.get(0).getTitle());
    }

    private void createViewPager() {
        // A new pager is built on every rebuild. FragmentStatePagerAdapter adds its fragments to
        // the container by id, so the pager needs a generated id.
        viewPager = new NoScrollViewPager(getHostContext());
        viewPager.setId(View.generateViewId());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(viewPager, layoutParams);
    }

    public void setupAdapter(List<TemplateBean> data) {
        pagerAdapter = new TabsPagerAdapter(getPagerFragmentManager(), data, appConfig);
        // Keeps up to five pages on each side of the current one alive, so nearby tabs keep their
        // fragments when switching.
        viewPager.setOffscreenPageLimit(5);
        viewPager.disableScroll();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
    }

    public static class TabsPagerAdapter extends FragmentStatePagerAdapter {
        private List<TemplateBean> pages;
        private final AppConfig3 config;

        TabsPagerAdapter(FragmentManager fm, List<TemplateBean> pages, AppConfig3 config) {
            super(fm);
            this.pages = pages;
            this.config = config;
        }

        /**
         * An empty list makes getCount return 0. Together with POSITION_NONE, every existing page
         * is then treated as removed.
         */
        public void clearPages() {
            this.pages = new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            TemplateBean templateBean = pages.get(position);

            // A cover that matches neither tab key, including a null cover, becomes a
            // HomeTplFragment page.
            if (TabType.APP_STORE.getKey().equals(templateBean.getCover())) {
                return TabsTraditionAppStoreFragment.newInstanceWithoutRouter();
            }
            if (TabType.SETTING.getKey().equals(templateBean.getCover())) {
                // Settings opens at config.state.setting.initialPage, read when this item is
                // created.
                return TabsTraditionSettingsFragment.newInstanceWithoutRouter(PageType.PAGE_SETTING, config.state.setting.initialPage);
            }
            return HomeTplFragment.newInstance(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // and clearPages relies on this.
            return POSITION_NONE;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabClickEvent event) {
        Logger2.debug("onMessageEvent TabClickEvent %s", event.getIndex());

        // Wrapping the switch in a Runnable lets the same action run now or be handed to appConfig
        // for later.
        Runnable runnable = () -> handleTabClick(event);

        if (!isSupportVisible()) {
            appConfig.runWhenVisible(this, runnable, event.getTabName());
        } else {
            runnable.run();
            // Only this visible branch reports the tab here, right after the switch.
            appConfig.onTabShown(event.getTabName());
        }
    }

    private void handleTabClick(TabClickEvent event) {
        selectTab(event.getIndex());
    }

    public void selectTab(int i) {
        // ViewPager clamps an index outside 0 to getCount() - 1, and false switches pages without
        // the scroll animation.
        viewPager.setCurrentItem(i, false);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SkinChangeEvent event) {
        Logger2.debug("EventChangeSkin");
        // The old pager is removed and its adapter emptied before the new pager and adapter are
        // built. Unlike setupTabs, this path does not call onTabShown.
        contentLayout.removeView(viewPager);
        pagerAdapter.clearPages();

        //重新setup
        createViewPager();
        setupAdapter(templateManager.getTemplates());
    }
}
