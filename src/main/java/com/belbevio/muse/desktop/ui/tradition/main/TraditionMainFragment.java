/*
 * Builds the main screen of the traditional desktop layout on top of the OTT main fragment: a tab
 * bar loaded from template beans, a row of optional menu buttons chosen by config flags, the logo,
 * a fire-alarm view and the home pager in the home container. Clicks mostly pass through
 * dialogQueue before acting, and then reach onMenuClick, onTabSelected or pageRouter, which opens
 * settings, search, network or other pages. Tab selections are broadcast as TabClickEvent on the
 * default EventBus, and skin, atmosphere-light and disco-mode events arriving on the main thread
 * restyle or reselect the UI. initData wires views in a fixed order and registers the media
 * callback that drives playback and the hall-mode flags.
 */
package com.belbevio.muse.desktop.ui.tradition.main;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppContextHelper;
import com.belbevio.muse.desktop.AppRestarter;
import com.belbevio.muse.desktop.AtmosphereLightEvent;
import com.belbevio.muse.desktop.ClickBinder;
import com.belbevio.muse.desktop.ClickRepeater;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.DataCallback;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.DiscoModeEvent;
import com.belbevio.muse.desktop.ScoreSettings;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.LanguageDialog;
import com.belbevio.muse.desktop.LanguageManager;
import com.belbevio.muse.desktop.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.PackageRepository;
import io.reactivex.Observable;
import com.belbevio.muse.desktop.SkinChangeEvent;
import com.belbevio.muse.desktop.SkinPackageDialog;
import io.reactivex.disposables.Disposable;
import com.belbevio.muse.desktop.TabClickEvent;
import com.belbevio.muse.desktop.TabType;
import com.bumptech.glide.signature.ObjectKey;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.common.bean.LanguageItem;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.view.FireAlarmView;
import com.belbevio.muse.desktop.common.view.ImageTextMenu;
import com.belbevio.muse.desktop.common.view.button.OttImageTextButton;
import com.belbevio.muse.desktop.common.view.menu.MenuTabLayout;
import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;
import com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragment;
import com.belbevio.muse.desktop.ui.ott.main.OttMainFragment;
import com.belbevio.muse.desktop.ui.tradition.home.KtvTraditionHomePagerFragment;
import com.belbevio.muse.desktop.ui.tradition.home.TraditionHomePagerFragment;
import com.belbevio.muse.desktop.ui.tradition.setting.TraditionSettingsFragment;
import com.huiaichang.sdm.desktoq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends OttMainFragment and reuses its dialogQueue, songViewModel, screenController and other
 * shared members, overriding the hooks that build and size the page.
 */
public class TraditionMainFragment extends OttMainFragment {
    PackageRepository packageRepository;

    LanguageManager languageHelper;
    /**
     * Routes page and dialog openings (settings, search, network, local movies, recommend, logo
     * click) and supplies the skin package list.
     */
    com.belbevio.muse.desktop.AppConfig3 pageRouter;
    /**
     * Supplies market visibility, both as a one-off check and as observable data, for venue mode.
     */
    PackageRepository deviceStateStore;

    private TraditionHomePagerFragment homePagerFragment;

    private MenuTabLayout tabLayout;
    private ImageTextMenu settingsButton;
    private ImageTextMenu exitButton;
    private ImageTextMenu languageButton;
    private ImageView logoView;
    private ConfirmDialog exitConfirmDialog;
    private ImageTextMenu aiHelpButton;
    private ImageTextMenu skinButton;
    private View atmosphereButton;
    private View quickSearchButton;
    private FireAlarmView fireAlarmView;
    private ImageTextMenu quickRotationButton;
    private SkinPackageDialog skinDialog;
    private String clickedButtonName;
    private OttImageTextButton recommendButton;
    /**
     * Position of the market tab in the loaded tab list, or -1 when the list has no market tab or
     * has not loaded yet.
     */
    private int marketTabIndex = -1;

    /**
     * Returns the same instance as getTraditionHomePager, so the base class and this class always
     * see one home pager.
     */
    @Override
    public OttHomePagerFragment getHomePager() {
        return getTraditionHomePager();
    }

    /**
     * Attaches an empty Bundle so later code can read arguments without a null check.
     */
    public static TraditionMainFragment newInstance() {
        TraditionMainFragment fragment = new TraditionMainFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initData() {
        // Base setup runs first, and the local setup follows in order: logo, then tabs, then menu
        // buttons, then the media callback.
        super.initData();
        initLogo();
        initTabLayout();
        initMenus();
        registerSettingsCallback();
    }

    private void initTabLayout() {
        // The tab layout is optional in the layout file, so everything tab-related is skipped when
        // it is absent.
        tabLayout = (MenuTabLayout) findViewById(R.id.menu_tab_layout);
        if (tabLayout != null) {
            tabLayout.setOnTabClickListener(this::onTabClick);
            // Tab beans load on the IO scheduler and are applied on the main thread; the
            // subscription is handed to addDisposable.
            addDisposable(songViewModel.loadTabBeans().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTabBeansLoaded));
            //判断是否显示应用市场
            if (AppConfig2.isVenueMode()) {
                // Only venue mode follows live market visibility; in other modes the market tab
                // stays as loaded.
                deviceStateStore.getMarketVisibility().observe(this, this::updateMarketTab);
            }
        }
    }

    private void onTabClick(int position) {
        // Positions past the end of the tab list are ignored.
        if (tabLayout != null && tabLayout.getTabBeans().size() > position) {
            String cover = tabLayout.getTabBeans().get(position).getCover();
            // AI help and language tabs act at once, as does re-clicking the current tab in venue
            // mode while disco mode is on; every other tab goes through dialogQueue first.
            if (!TabType.AI_HELP.getTabName().equals(cover) && !TabType.LANGUAGE.getTabName().equals(cover) &&
                    !(AppConfig2.isVenueMode() && position == tabLayout.getTabIndex() && songViewModel.isDiscoModeOn())) {
                dialogQueue.enqueue(dialog -> onTabConfirmed(position, dialog));
            } else {
                onTabSelected(position);
            }
        }
    }

    private void onTabConfirmed(int position, Dialog dialog) {
        onTabSelected(position);
    }

    private void onTabBeansLoaded(List<TemplateBean> tabBeans) {
        tabLayout.populateTabs(tabBeans);
        // Reset before scanning, because the list may be reloaded after a skin change and the
        // market tab may move or vanish.
        marketTabIndex = -1;
        for (int i = 0; i < tabBeans.size(); i++) {
            TemplateBean tabBean = tabBeans.get(i);
            // Only the first tab whose cover matches the market name is tracked; for example,
            // covers [home, market, setting] give index 1.
            if (TextUtils.equals(tabBean.getCover(), TabType.MARKET.getTabName())) {
                marketTabIndex = i;
                break;
            }
        }
        // Covers the case where visibility was already false before the tabs arrived, since
        // updateMarketTab ignores changes while the index is -1.
        if (AppConfig2.isVenueMode() && !deviceStateStore.isMarketVisible() && marketTabIndex >= 0) {
            tabLayout.hideTab(marketTabIndex);
        }
    }

    private void updateMarketTab(Boolean isMatch) {
        // Visibility changes that arrive before the tab list has loaded, or when there is no
        // market tab, are ignored.
        if (marketTabIndex < 0) {
            return;
        }
        if (isMatch) {
            tabLayout.showTab(marketTabIndex);
        } else {
            tabLayout.hideTab(marketTabIndex);
        }
    }

    private void onTabSelected(int position) {
        TemplateBean tabBean = tabLayout.getTabBeans().get(position);
        String cover = tabBean.getCover();
        // Every selection is reported with a "tab_" prefix on its cover name, before the branch
        // decides what the tab does.
        songViewModel.reportEvent("click_tab", "tab_" + tabBean.getCover());
        if (TabType.AI_HELP.getTabName().equals(cover)) {
            dialogQueue.showAiHelp();
        } else if (TabType.LANGUAGE.getTabName().equals(cover)) {
            showLanguageDialog();
        } else if (TabType.MARKET.getTabName().equals(cover)) {
            packageRepository.openMarket();
        } else if (position == tabLayout.getTabIndex() || !TabType.SETTING.getTabName().equals(tabBean.getCover())) {
            // Plain tabs, and a re-click on the current tab, are selected at once and announced as
            // a TabClickEvent with the tab title.
            tabLayout.selectTab(position);
            EventBus.getDefault().post(new TabClickEvent(position, tabLayout.getTabBeans().get(position).getTitle()));
        } else {
            // Moving to the settings tab from another tab is delayed through dialogQueue before
            // selecting.
            dialogQueue.enqueue(()-> selectAndPostTab(position));
        }
    }

    private void selectAndPostTab(int position) {
        tabLayout.selectTab(position);
        EventBus.getDefault().post(new TabClickEvent(position, tabLayout.getTabBeans().get(position).getTitle()));
    }

    /**
     * Chooses the KTV pager for the special build and the plain pager otherwise; the KTV type is
     * assignable to TraditionHomePagerFragment.
     */
    @Override
    public void addHomeFragment() {
        if (AppConfig2.isSpecialBuild()){
            // An existing pager found by findFragment is reused, so the pager is only added once
            // and the home listener is set only on a new instance.
            homePagerFragment = findFragment(KtvTraditionHomePagerFragment.class);
            if (homePagerFragment == null) {
                homePagerFragment = KtvTraditionHomePagerFragment.newKtvInstance();
                homePagerFragment.setHomeListener(this);
                loadRootFragment(R.id.home_container, homePagerFragment, false, false);
            }
        }else {
            homePagerFragment = findFragment(TraditionHomePagerFragment.class);
            if (homePagerFragment == null) {
                homePagerFragment = TraditionHomePagerFragment.newInstance();
                homePagerFragment.setHomeListener(this);
                loadRootFragment(R.id.home_container, homePagerFragment, false, false);
            }
        }

    }

    @Override
    public void initPageSizes() {
        // Screen width is converted to dp, and every size below is a count of items that fit in
        // the width left after fixed margins.
        int width = DensityUtils.pxToDp(application, AppContextHelper.getScreenWidth(application));
        // Status and navigation bar heights are subtracted from the width only when the config
        // says those bars are shown; otherwise they count as 0.
        int statusBarWidth = AppConfig2.songConfig.ui.statusBar ? DensityUtils.pxToDp(application, AppContextHelper.getStatusBarHeight(application)) : 0;
        int navigationBarWidth = AppConfig2.songConfig.ui.navigationBar ? DensityUtils.pxToDp(application, AppContextHelper.getNavigationBarHeight(application)) : 0;
        int systemWidth = statusBarWidth + navigationBarWidth;
        // Desktop pages use multiplier 5 and other devices 4; these three sets get their
        // multiplier here, and the remaining sets keep the multipliers they already have.
        AppConfig2.PageSizes.SizeSetF.multiplier = AppConfig2.isDesktop() ? 5 : 4;
        AppConfig2.PageSizes.SizeSetG.multiplier = AppConfig2.isDesktop() ? 5 : 4;
        AppConfig2.PageSizes.SizeSetC.multiplier = AppConfig2.isDesktop() ? 5 : 4;
        int jiantouW = AppConfig2.isDesktop() ? 102 : 95;
        int jiangexianW = AppConfig2.isDesktop() ? 0 : 32;
        int rightW = AppConfig2.isDesktop() ? 132 : 407;
        int rightW1 = AppConfig2.isDesktop() ? 132 : 449;
        // Example: a 1280 dp non-desktop screen with no system bars gives w = 1280 - (95 + 32 +
        // 407) = 746, so SizeSetH.size = 746 / 60 = 12 by integer division.
        int w = width - (jiantouW + jiangexianW + rightW) - systemWidth;
        AppConfig2.PageSizes.SizeSetH.size = w / 60;
        // Each total is its size times its multiplier, so total gives the number of items per page
        // across all rows or columns.
        AppConfig2.PageSizes.SizeSetH.total = AppConfig2.PageSizes.SizeSetH.size * AppConfig2.PageSizes.SizeSetH.multiplier;
        AppConfig2.PageSizes.SizeSetI.size = (width - (jiantouW + rightW) - systemWidth) / 60;
        AppConfig2.PageSizes.SizeSetI.total = AppConfig2.PageSizes.SizeSetI.size * AppConfig2.PageSizes.SizeSetI.multiplier;
        AppConfig2.PageSizes.SizeSetK.size = (width - (jiantouW + rightW) - systemWidth) / 60;
        AppConfig2.PageSizes.SizeSetK.total = AppConfig2.PageSizes.SizeSetK.size * AppConfig2.PageSizes.SizeSetK.multiplier;
        AppConfig2.PageSizes.SizeSetD.size = (width - (jiantouW + rightW) - systemWidth) / 60;
        AppConfig2.PageSizes.SizeSetD.total = AppConfig2.PageSizes.SizeSetD.size * AppConfig2.PageSizes.SizeSetD.multiplier;
        AppConfig2.PageSizes.SizeSetL.size = (width - (jiantouW + rightW + 123) - systemWidth) / 60;
        AppConfig2.PageSizes.SizeSetL.total = AppConfig2.PageSizes.SizeSetL.size * AppConfig2.PageSizes.SizeSetL.multiplier;
        // On non-desktop devices E, B and A use the fixed sizes 2, 9 and 8; on desktop they divide
        // the width left after fixed margins; for example, (1280 - 234) / 102 = 10 for E.
        AppConfig2.PageSizes.SizeSetE.size = AppConfig2.isDesktop() ? (width - 234 - systemWidth) / 102 : 2;
        AppConfig2.PageSizes.SizeSetE.total = AppConfig2.PageSizes.SizeSetE.size * AppConfig2.PageSizes.SizeSetE.multiplier;
        // J subtracts the wider right margin rightW1 and divides by 50 instead of 60.
        AppConfig2.PageSizes.SizeSetJ.size = (width - (jiantouW + rightW1) - systemWidth) / 50;
        AppConfig2.PageSizes.SizeSetJ.total = AppConfig2.PageSizes.SizeSetJ.size * AppConfig2.PageSizes.SizeSetJ.multiplier;
        AppConfig2.PageSizes.SizeSetB.size = AppConfig2.isDesktop()? (width - 183 - systemWidth) / 52 : 9;
        AppConfig2.PageSizes.SizeSetB.total = AppConfig2.PageSizes.SizeSetB.size * AppConfig2.PageSizes.SizeSetB.multiplier;
        AppConfig2.PageSizes.SizeSetA.size = AppConfig2.isDesktop()? (width - 233 - systemWidth) / 52 : 8;
        AppConfig2.PageSizes.SizeSetA.total = AppConfig2.PageSizes.SizeSetA.size * AppConfig2.PageSizes.SizeSetA.multiplier;
        AppConfig2.PageSizes.SizeSetC.size = (width - (jiantouW + rightW) - systemWidth) / 148;
        AppConfig2.PageSizes.SizeSetC.total = AppConfig2.PageSizes.SizeSetC.size * AppConfig2.PageSizes.SizeSetC.multiplier;
        // With the 1280 dp example, non-desktop gives 746 / 138 = 5 and total 20; desktop gives w
        // = 1046, so 1046 / 145 = 7 and total 35.
        AppConfig2.PageSizes.SizeSetF.size = w / (AppConfig2.isDesktop() ? 145 : 138);
        AppConfig2.PageSizes.SizeSetF.total = AppConfig2.PageSizes.SizeSetF.size * AppConfig2.PageSizes.SizeSetF.multiplier;
    }

    @Override
    public void bindNetworkButton() {
        // The network status view opens the settings flow instead of a network page directly.
        ClickBinder.bind(networkStatusButton, () -> {
            openSettingsPage();
        });
    }

    private void openSettingsPage() {
        // When no settings fragment is on the stack, the action is queued through dialogQueue;
        // otherwise it is dispatched through onMenuClick at once.
        if (findFragment(TraditionSettingsFragment.class) == null) {
            dialogQueue.enqueue(this::hideSettingsPage);
        } else {
            onMenuClick(networkStatusButton);
        }
    }

    private void hideSettingsPage() {
        // Dispatches the network status view through onMenuClick, which picks the network page
        // from config.
        onMenuClick(networkStatusButton);
    }

    private void openHomePager() {
        // The udisk view opens local movies on top of the home pager.
        pageRouter.openLocalMovies(homePagerFragment);
    }

    @Override
    public void bindUdiskClick() {
        ClickBinder.bind(udiskView, this::openHomePager);
    }

    private void initLogo() {
        logoView = (ImageView) findViewById(R.id.image_logo);
        // When the logo is disabled in config the view is hidden, and no click handler or observer
        // is set up.
        if (AppConfig2.songConfig.ui.logo) {
            // ClickRepeater is attached to the logo view and its listener routes to
            // pageRouter.handleLogoClick.
            new ClickRepeater().setTargetView(logoView).setClickListener(v -> {
                onLogoClick(v);
            });
            loadLogo(songViewModel.getLogoPath());
            // Later logo path changes are observed and applied through post, so each load happens
            // on the view's message queue.
            songViewModel.getLogoPathLiveData().observe(this, this::onLogoUpdated);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    private void onLogoClick(View v) {
        pageRouter.handleLogoClick((Fragment) this);
    }

    private void onLogoUpdated(String path) {
        post(() -> applyLogo(path));
    }

    private void applyLogo(String path) {
        loadLogo(path);
    }


    private void loadLogo(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The current-time signature gives Glide a new cache key on each call, so the file is
            // decoded again even when the path has not changed.
            RequestOptions options = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
            ComponentProvider.getInstance().imageLoader().load(new File(path)).apply(options).into(logoView);
            // The path is also passed to screenController, which receives an empty string when the
            // default logo is used.
            screenController.setLogoPath(path);
        } else {
            logoView.setImageResource(R.drawable.ic_logo_white);
            // Null and empty paths both fall back to the bundled white logo.
            screenController.setLogoPath("");
        }
    }

    private void initMenus() {
        exitButton = (ImageTextMenu) findViewById(R.id.button_exit);
        // On desktop builds the exit button becomes a power button with its own text and icon.
        if (AppConfig2.songConfig.isDesktop) {
            exitButton.setText(R.string.setting_power_off);
            exitButton.setImage(R.drawable.ic_menu_shutdown);
        }
        ClickBinder.bind(exitButton, this::onExitClick);
        exitButton.setVisibility(AppConfig2.songConfig.ui.homepageExit ? View.VISIBLE : View.GONE);

        settingsButton = (ImageTextMenu) findViewById(R.id.button_settings);
        ClickBinder.bind(settingsButton, this::onSettingsClick);
        // Settings, AI help and language buttons are never shown on mobile.
        settingsButton.setVisibility(AppConfig2.songConfig.ui.homepageSetting && !AppConfig2.isMobile() ? View.VISIBLE : View.GONE);

        aiHelpButton = (ImageTextMenu) findViewById(R.id.button_ai_help);
        // The AI help, quick search and recommend views are optional in the layout and skipped
        // when absent.
        if (aiHelpButton != null) {
            ClickBinder.bind(aiHelpButton, this::onAiHelpClick);
            aiHelpButton.setVisibility(AppConfig2.songConfig.ai.homepageButton && !AppConfig2.isMobile() ? View.VISIBLE : View.GONE);
        }
        if (AppConfig2.songConfig.ui.testMode) {
            findViewById(R.id.text_test_mode).setVisibility(View.VISIBLE);
        }
        // quickRotationButton stays null unless quick rotation is enabled outside lite mode.
        if (AppConfig2.quickRotationEnabled && !AppConfig2.isLiteMode()) {
            quickRotationButton = (ImageTextMenu) findViewById(R.id.button_quick_rotation);
            ClickBinder.bind(quickRotationButton, this::onQuickRotationClick);
            quickRotationButton.setVisibility(View.VISIBLE);
        }

        // Language and quick rotation buttons are mutually exclusive: the language button is only
        // set up when the quick rotation button was not.
        if (AppConfig2.songConfig.language.homepageButton  && !AppConfig2.isMobile() && quickRotationButton == null) {
            languageButton = (ImageTextMenu) findViewById(R.id.button_language_setting);
            ClickBinder.bind(languageButton, this::onLanguageClick);
            languageButton.setVisibility(View.VISIBLE);
        }
        quickSearchButton = findViewById(R.id.button_quick_search);
        if (quickSearchButton != null) {
            ClickBinder.bind(quickSearchButton, this::onQuickSearchClick);
        }
        recommendButton = (OttImageTextButton) findViewById(R.id.button_recommend);
        if (recommendButton != null) {
            ClickBinder.bind(recommendButton, this::onRecommendClick);
            // The recommend button is only made visible outside venue mode.
            if (!AppConfig2.isVenueMode()) {
                recommendButton.setVisibility(View.VISIBLE);
            }
        }
        if (AppConfig2.songConfig.ui.lightCtrl && !AppConfig2.isLiteMode()) {
            atmosphereButton = findViewById(R.id.button_atmosphere);
            ClickBinder.bind(atmosphereButton, this::onAtmosphereClick);
            int hall = songViewModel.getLightMode();
            // A light mode of 0 hides the atmosphere button; AtmosphereLightEvent updates it
            // later.
            atmosphereButton.setVisibility(hall != 0 ? View.VISIBLE : View.GONE);
        }


        if (AppConfig2.songConfig.ui.skin.skinCenter) {
            skinButton = (ImageTextMenu) findViewById(R.id.button_skin);
            skinButton.setVisibility(View.VISIBLE);
            ClickBinder.bind(skinButton, this::onSkinClick);
            // The skin button is shown first, then the observer keeps it visible only while
            // exactly one skin package is listed.
            pageRouter.getSkinPackages().observe(this, this::updateSkinButtonVisibility);
        }
    }

    private void onExitClick() {
        // Exit is queued through dialogQueue with a true flag before the power or exit dialog
        // opens.
        dialogQueue.enqueue(true, this::onExitConfirmed);
    }

    private void onExitConfirmed() {
        onMenuClick(exitButton);
    }

    private void onSettingsClick() {
        // Follows the same rule as openSettingsPage: queued when no settings fragment exists,
        // direct otherwise.
        if (findFragment(TraditionSettingsFragment.class) == null) {
            dialogQueue.enqueue(this::onSettingsConfirmed);
        } else {
            onMenuClick(settingsButton);
        }
    }

    private void onSettingsConfirmed() {
        onMenuClick(settingsButton);
    }

    private void onAiHelpClick() {
        onMenuClick(aiHelpButton);
    }

    //快速调整
    private void onQuickRotationClick() {
        dialogQueue.showQuickRotation();
    }

    private void onLanguageClick() {
        onMenuClick(languageButton);
    }

    private void onQuickSearchClick() {
        onMenuClick(quickSearchButton);
    }

    private void onRecommendClick() {
        onMenuClick(recommendButton);
    }

    private void onAtmosphereClick() {
        dialogQueue.showAtmosphere();//氛围
    }

    private void onSkinClick() {
        onMenuClick(skinButton);
    }

    private void updateSkinButtonVisibility(List<SkinPackage> skinPackages) {
        // One package shows the button; zero or several packages hide it.
        skinButton.setVisibility(skinPackages.size() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initBackButton() {
        fireAlarmView = (FireAlarmView) findViewById(R.id.layout_fire_alarm);
        // The fire-alarm view gets no click handler and works only as an indicator.
        fireAlarmView.setOnClickListener(null);
    }

    @Override
    public void onShowUi() {
        super.onShowUi();
        songViewModel.setMainPageShown(true);
        // Dialogs are re-enabled each time the UI shows, after refreshSettings in the media
        // callback disabled them.
        dialogQueue.setDialogsEnabled(true);//弹框请求执行
        // The alarm state is read again on every show, and onHideUi stops the alarm.
        fireAlarmView.setAlarmActive(ticketManager.isFireAlarmActive());//修改火警警告
    }

    @Override
    public void onHideUi() {
        super.onHideUi();
        fireAlarmView.stopAlarm();
    }

    public TraditionHomePagerFragment getTraditionHomePager() {
        return homePagerFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tradition_main_fragment;
    }

    private void onMenuClick(View view) {
        // Each case stores a button name that is reported at the end; the default case reports
        // whatever name the field already holds.
        switch (view.getId()) {
            case R.id.button_ai_help:
                clickedButtonName = "button_ai_help";
                dialogQueue.showAiHelp();
                break;
            case R.id.button_exit:
                clickedButtonName = "button_exit";
                if (AppConfig2.songConfig.isDesktop) {
                    showPowerOffDialog();
                } else {
                    showExitAppDialog();
                }
                break;
            case R.id.button_language_setting:
                clickedButtonName = "button_language";
                showLanguageDialog();
                break;
            // License and recommend clicks return early, so no click report is made for them.
            case R.id.button_license:
                OpData da = new OpData();
                da.setSrc("公共页");
                opDataFactory.open(da);
                return;
            case R.id.button_settings:
                clickedButtonName = "button_settings";
                // Settings and search only open while the home pager is attached to an activity.
                if (getTraditionHomePager().getAttachedActivity() != null) {
                    pageRouter.openSettings(getTraditionHomePager());
                }
                break;
            case R.id.button_quick_search:
                clickedButtonName = "button_quick_search";
                if (getTraditionHomePager().getAttachedActivity() != null) {
                    pageRouter.openSearch(getTraditionHomePager());
                }
                break;
            case R.id.button_network_status:
                clickedButtonName = "button_network_status";
                // Chooses the in-app network page or the system Wi-Fi settings, depending on the
                // network config flag.
                if (!AppConfig2.songConfig.network.statusIconSysWifi) {
                    pageRouter.openNetworkSettings(getTraditionHomePager(), false);
                } else {
                    pageRouter.openNetworkSettings(getActivityContext());
                }
                break;
            case R.id.button_skin:
                clickedButtonName = "button_skin";
                showSkinPackageDialog();
                break;
            case R.id.button_recommend:
                pageRouter.openRecommend((ArrayList) null);
                return;
            default:
                break;
        }

        songViewModel.reportClick(clickedButtonName);
    }

    private void showPowerOffDialog() {
        // Both buttons act: confirm (labelled reboot) reboots, and cancel (labelled power off)
        // powers off the device.
        new ConfirmDialog.ConfirmDialogBuilder(getActivityContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setMessage(R.string.setting_power_off_hint)
                .setConfirmText(R.string.setting_reboot)
                .setCancelText(R.string.setting_power_off)
                .setCancelVisible(true)
                .withoutTitle()
                .withTwoButtons()
                .setCancelable(true)
                .setButtonListener(new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        Logger2.info("TraditionMain onUser reboot");
                        systemController.reboot();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        Logger2.info("TraditionMain onUser powerOff");
                        systemController.powerOff();
                    }
                })
                .build()
                .show();
    }

    public void showLanguageDialog() {
        LanguageDialog languageDialog = new LanguageDialog(getActivityContext());
        languageDialog.setOnLanguageSelectedListener(this::applyLanguage);
        // The dialog is filled with every language from languageHelper and marks the current one.
        languageDialog.show(languageHelper.getLanguages(), languageHelper.getCurrentLanguage());
    }

    private void applyLanguage(LanguageItem item) {
        // The choice is saved, a toast warns of a restart, and a 3-second timer then restarts the
        // app on the main thread.
        ToastUtils.show(getActivityContext(), R.string.setting_language_restart);
        languageHelper.setLanguage(item);
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::restartAfterDelay, TraditionMainFragment::logRestartError);
    }

    private void restartAfterDelay(Long unused) {
        AppRestarter.restart(application, true);
    }

    private static void logRestartError(Throwable t) {
        Logger2.error(t, "restart timer error.");
    }

    private void showExitAppDialog() {
        // The exit dialog is built once and reused on later clicks; confirming restarts the app
        // through AppRestarter with false.
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new ConfirmDialog.ConfirmDialogBuilder(getActivityContext())
                    .setLayout(R.layout.ott_dialog_confirm)
                    .setMessage(R.string.confirm_exit_app)
                    .setCancelable(true)
                    .setOnConfirmListener(dialog -> onExitAppConfirmed(dialog))
                    .build();
        }

        exitConfirmDialog.show();
    }

    private void onExitAppConfirmed(Dialog dialog) {
        AppRestarter.restart(getActivityContext(), false);
    }

    private void showSkinPackageDialog() {
        Logger2.info("ServerMain showSkinPackageDialog");
        // Skin changes are refused with a toast while disco mode is on.
        if (songViewModel.isDiscoModeOn()) {
            ToastUtils.show(application, R.string.disco_mode_forbid_change_skin_tip);
            return;
        }

        // The dialog and its listener are built once; later opens only refresh its package list.
        if (skinDialog == null) {
            skinDialog = new SkinPackageDialog(getSafeContext());
            skinDialog.setListener(new SkinPackageDialog.Listener() {
                @Override
                public void onSkinSelected(SkinPackage skinPackage) {
                    // A loading dialog stays up until applySkin reports success or failure; both
                    // callbacks post back before hiding it.
                    dialogQueue.showLoading(R.string.skin_loading);
                    songViewModel.applySkin(skinPackage, new TemplateManager.Callback() {
                        @Override
                        public void onSkinApplied(SkinPackage sp) {
                            Logger2.info("skinPackageDialog select skin success");
                            post(() -> finishSkinApply(sp));
                        }

                        private void finishSkinApply(SkinPackage sp) {
                            dialogQueue.hideLoading();
                            // On success the applied package is marked as selected in the dialog.
                            skinDialog.setSelected(sp);
                        }

                        @Override
                        public void onSkinFailed(int errorCode) {
                            Logger2.info("skinPackageDialog select skin failed code: %s", errorCode);
                            post(() -> showSkinFailure(errorCode));
                        }
                        private void showSkinFailure(int errorCode){
                            dialogQueue.hideLoading();
                            // On failure the error code is turned into a message by
                            // errorMessageProvider.
                            ToastUtils.show(application, errorMessageProvider.get().getMessage(errorCode));
                        }
                    });
                }

                @Override
                public void onSkinLoadingChanged(boolean isLoading) {
                    // The dialog's own loading state is mirrored as a mask on screenController.
                    if (isLoading) {
                        screenController.showLoadingMask();
                    } else {
                        screenController.hideLoadingMask();
                    }
                }
            });
        }

        // The package list reloads on the IO scheduler on every open and is handed to the dialog
        // on the main thread.
        songViewModel.loadSkinPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SkinPackage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SkinPackage> skinPackages) {
                        onSkinListUpdated(skinPackages);
                    }

                    public void onSkinListUpdated(List<SkinPackage> skinPackages) {
                        skinDialog.setSkinPackages(skinPackages);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void registerSettingsCallback() {
        // Registers the callback through which songViewModel starts playback of a new media path
        // and reports state changes.
        songViewModel.setMediaCallback(new DataCallback() {
            @Override
            public void onMediaChanged(String path) {
                // Hall mode is cleared and ScoreSettings.proMode reset before play, so playback never starts
                // with hall mode still flagged active.
                if (songViewModel.isHallModeActive()) {
                    songViewModel.setHallModeActive(false);
                    ScoreSettings.proMode = false;
                    screenController.setOverlayVisible(true);
                }
                playbackController.play(path);

                // After play starts, controls are hidden and the screen layout is reset and
                // refreshed.
                screenController.setControlsVisible(false);
                screenController.resetLayout();
                screenController.refresh();
            }

            @Override
            public void onStateChanged(boolean replay) {
                // Hall mode 0 sets the active flag with pro scoring off, and 1 sets it with pro
                // scoring on; any other value leaves both flags unchanged.
                int hall = songViewModel.getHallMode();
                if (hall == 0) {
                    songViewModel.setHallModeActive(true);
                    ScoreSettings.proMode = false;
                } else if (hall == 1) {
                    songViewModel.setHallModeActive(true);
                    ScoreSettings.proMode = true;
                }
                // The UI update is posted, while a replay request is sent straight away.
                post(this::refreshSettings);
                if (replay) {
                    playbackController.replay();
                }
            }

            private void refreshSettings() {
                // Dialogs are disabled and controls shown; onShowUi turns dialogs back on.
                dialogQueue.setDialogsEnabled(false);
                screenController.setControlsVisible(true);
            }
        });
    }

    private void selectTabDeferred(final int position) {
        // Does nothing when tabs are missing, not loaded, or the position is out of range.
        if (tabLayout == null || (tabLayout.getTabBeans() == null) || (tabLayout.getTabBeans().size() <= position)) {
            return;
        }
        // The visual selection is posted to run later, while the TabClickEvent is posted at once
        // with the tab's title.
        post(() -> selectTabOnly(position));
        EventBus.getDefault().post(new TabClickEvent(position,
                tabLayout.getTabBeans().get(position).getTitle()));
    }

    private void selectTabOnly(int position) {
        tabLayout.selectTab(position);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Every resume moves the selection back to the first tab.
        selectTabDeferred(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AtmosphereLightEvent atm) {
        if (atm != null && atmosphereButton != null) {
            // Mode 0 hides the atmosphere button and disables light handling in dialogQueue; any
            // other mode shows it and enables light handling.
            atmosphereButton.setVisibility(atm.getMode() == 0 ? View.GONE : View.VISIBLE);
        }
        if (atm != null) {
            dialogQueue.setLightEnabled(atm.getMode() != 0);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SkinChangeEvent event) {
        Logger2.debug("EventChangeSkin");
        super.onMessageEvent(event);
        //换肤后重新构造tab以更新样式
        if (tabLayout != null) {
            // Re-running initTabLayout reloads the tab beans, and onTabBeansLoaded then
            // repopulates the tabs and recomputes the market index.
            initTabLayout();
        }
        if (atmosphereButton != null) {
            // The atmosphere view can be either button type, so it is cast to whichever one it is
            // before refreshing.
            if (atmosphereButton instanceof OttImageTextButton) {
                ((OttImageTextButton) atmosphereButton).refreshSkin();
            } else if (atmosphereButton instanceof ImageTextMenu) {
                ((ImageTextMenu) atmosphereButton).refreshSkin();
            }
        }
        if (aiHelpButton != null) {
            aiHelpButton.refreshSkin();
        }
        if (recommendButton != null) {
            recommendButton.refreshSkin();
        }
        if (languageButton != null) {
            languageButton.refreshSkin();
        }
        if (settingsButton != null) {
            settingsButton.refreshSkin();
        }
        if (exitButton != null) {
            exitButton.refreshSkin();
        }
        if (quickSearchButton != null && quickSearchButton instanceof ImageTextMenu) {
            ((ImageTextMenu) quickSearchButton).refreshSkin();
        }
        if (quickRotationButton != null) {
            quickRotationButton.refreshSkin();
        }
        // The logo is reloaded with a new cache signature only when the logo is enabled.
        if(AppConfig2.songConfig.ui.logo)
        {
            loadLogo(songViewModel.getLogoPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DiscoModeEvent event) {
        // Disco mode events are ignored outside venue mode; in venue mode the tab at index 2 is
        // selected after the range check.
        if (!AppConfig2.isVenueMode()) {
            return;
        }
        selectTabDeferred(2);
    }

}
