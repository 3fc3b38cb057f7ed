package com.belbevio.muse.desktop;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.RouterPage;
import com.belbevio.muse.desktop.db.entity.SkinPackage;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.belbevio.muse.desktop.ui.ott.age.AgeTestActivity;
import com.belbevio.muse.desktop.ui.ott.appstore.AppStoreFragment;
import com.belbevio.muse.desktop.ui.ott.disco.OttDiscoFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttActivateFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttConnectAgentFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttExpiredFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeExchangeFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttGiftCodeLicenseFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttLicenseInfoFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttRechargeFragment;
import com.belbevio.muse.desktop.ui.ott.license.OttRechargeSuccessFragment;
import com.belbevio.muse.desktop.ui.ott.license.PaysingRechargeFragment;
import com.belbevio.muse.desktop.ui.ott.main.OttMainFragment;
import com.belbevio.muse.desktop.ui.ott.orderlist.OttOrderListFragment;
import com.belbevio.muse.desktop.ui.ott.playlist.OttPlayListFragment;
import com.belbevio.muse.desktop.ui.ott.quicksearch.OttQuickSearchFragment;
import com.belbevio.muse.desktop.ui.ott.rank.OttRankFragment;
import com.belbevio.muse.desktop.ui.ott.recommend.OttSongRecommendFragment;
import com.belbevio.muse.desktop.ui.ott.serialno.OttActivateSerialNoFragment;
import com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.ethernet.OttEthernetFragment;
import com.belbevio.muse.desktop.ui.ott.setting.network.wifi.OttWifiFragment;
import com.belbevio.muse.desktop.ui.ott.setting.screen.OttSettingScreenFragment;
import com.belbevio.muse.desktop.ui.ott.setting.pubplay.OttAddPubPlayFragment;
import com.belbevio.muse.desktop.ui.ott.setting.settings.tree.SettingsItem;
import com.belbevio.muse.desktop.ui.ott.singerlist.OttSingerListFragment;
import com.belbevio.muse.desktop.ui.ott.songlist.OttSongListFragment;
import com.belbevio.muse.desktop.ui.ott.udiskplay.OttUDiskPlayFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.appstore.TabsTraditionAppStoreFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.disco.TabsTraditionDiscoFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.main.TabsTraditionMainFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.playlist.TabsTraditionPlayListFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.setting.TabsTraditionSettingsFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.singerlist.TabsTraditionSingerListFragment;
import com.belbevio.muse.desktop.ui.tabsTradition.songlist.TabsTraditionSongListFragment;
import com.belbevio.muse.desktop.ui.tradition.appstore.TraditionAppStoreFragment;
import com.belbevio.muse.desktop.ui.tradition.disco.TraditionDiscoFragment;
import com.belbevio.muse.desktop.ui.tradition.main.TraditionMainFragment;
import com.belbevio.muse.desktop.ui.tradition.orderlist.TraditionOrderListFragment;
import com.belbevio.muse.desktop.ui.tradition.playlist.TraditionPlayListFragment;
import com.belbevio.muse.desktop.ui.tradition.quicksearch.TraditionQuickSearchFragment;
import com.belbevio.muse.desktop.ui.tradition.rank.TraditionRankFragment;
import com.belbevio.muse.desktop.ui.tradition.setting.TraditionSettingsFragment;
import com.belbevio.muse.desktop.ui.tradition.setting.network.ethernet.TraditionEthernetFragment;
import com.belbevio.muse.desktop.ui.tradition.setting.network.wifi.TraditionWifiFragment;
import com.belbevio.muse.desktop.ui.tradition.setting.screen.TraditionSettingScreenFragment;
import com.belbevio.muse.desktop.ui.tradition.singerlist.TraditionSingerListFragment;
import com.belbevio.muse.desktop.ui.tradition.songlist.TraditionSongListFragment;
import com.belbevio.muse.desktop.ui.tradition.udiskplay.TraditionUDiskPlayFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The page navigator. Pages register while their view exists (BaseFragment.onCreateView /
 * onDestroyView), which gives the page path shown by the RouterView (pages, getPagesLiveData)
 * and the current top page. Each open/show call builds the target page of the UI template in use
 * and starts it on the page it is given, or on the top page; the licence screens are dialogs shown
 * on the activity of the top page. The template (ott, tradition or tabs tradition) comes from the
 * skin package in use, see resolveTemplate.
 */
public class AppConfig3 {

    /** The three UI templates; each has its own main screen and page classes. */
    enum UiTemplate {
        OTT, TRADITION, TABS_TRADITION
    }

    /** What the pages read back from the navigator. */
    public static final class NavigationState {
        public final SettingPages setting = new SettingPages();
        /** The home template id the home pager applied last (applyTemplate). */
        public String templateId;
    }

    /** The settings pages. */
    public static final class SettingPages {
        /**
         * Items of the root settings page (PageType.PAGE_SETTING), given by the settings tree. Null
         * opens the page without items.
         */
        public SettingsItem[] initialPage = SettingsItem.rootPage();
    }

    /** A tab switch held back until its page is visible again (runWhenVisible). */
    private static final class PendingTab {
        final SupportFragment page;
        final Runnable action;
        final String tabName;

        PendingTab(SupportFragment page, Runnable action, String tabName) {
            this.page = page;
            this.action = action;
            this.tabName = tabName;
        }
    }

    public final NavigationState state = new NavigationState();

    /** The page path, oldest first; the RouterView shows it. */
    public final List<RouterPage> pages = new ArrayList<>();

    private final SkinPackageDao skinStore;
    private final List<BaseFragment> registered = new ArrayList<>();
    private final List<PendingTab> pendingTabs = new ArrayList<>();
    private final MutableLiveData<List<RouterPage>> pagesLiveData = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UiTemplate template;
    private String tabName;

    public AppConfig3(SkinPackageDao skinStore) {
        this.skinStore = skinStore;
    }

    // ---- registered pages ----

    public void register(Application application, BaseFragment page) {
        if (!registered.contains(page)) {
            registered.add(page);
        }
        Logger2.d("navigator register %s", page.getClass().getSimpleName());
        publishPages(application);
    }

    /** Called for every page whose view goes, registered or not. */
    public void unregister(Application application, BaseFragment page) {
        if (registered.remove(page)) {
            Logger2.d("navigator unregister %s", page.getClass().getSimpleName());
            publishPages(application);
        }
        // The page below becomes visible once the pop has been carried out.
        mainHandler.post(this::runPendingTabs);
    }

    public LiveData<List<RouterPage>> getPagesLiveData() {
        return pagesLiveData;
    }

    /** The tab the tabs-tradition home pager shows; it names the home entry of the page path. */
    public void onTabShown(String tabName) {
        this.tabName = tabName;
        publishPages(null);
    }

    /** Runs the tab switch now if the page is visible, else when it becomes visible again. */
    public void runWhenVisible(SupportFragment page, Runnable action, String tabName) {
        if (page.isSupportVisible()) {
            action.run();
            onTabShown(tabName);
        } else {
            pendingTabs.add(new PendingTab(page, action, tabName));
        }
    }

    private void runPendingTabs() {
        Iterator<PendingTab> it = pendingTabs.iterator();
        List<PendingTab> due = new ArrayList<>();
        while (it.hasNext()) {
            PendingTab pending = it.next();
            if (!pending.page.isAdded()) {
                it.remove();
            } else if (pending.page.isSupportVisible()) {
                it.remove();
                due.add(pending);
            }
        }
        for (PendingTab pending : due) {
            pending.action.run();
            onTabShown(pending.tabName);
        }
    }

    private void publishPages(Context context) {
        pages.clear();
        for (BaseFragment page : registered) {
            Context titleContext = context != null ? context : page.getContext();
            pages.add(new RouterPage(pageName(page, titleContext), page.getClass()));
        }
        List<RouterPage> snapshot = Collections.unmodifiableList(new ArrayList<>(pages));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pagesLiveData.setValue(snapshot);
        } else {
            pagesLiveData.postValue(snapshot);
        }
    }

    /** A page without a title of its own gets an empty name (no label in the page path). */
    private String pageName(BaseFragment page, Context context) {
        if (tabName != null && page.getClass().getName().contains("HomePagerFragment")) {
            return tabName;
        }
        String title = context != null ? page.getPageTitle2(context) : "";
        return BaseFragment.class.getName().equals(title) ? "" : title;
    }

    /** The last registered page that is on screen, else the last registered page still added. */
    private BaseFragment topPage() {
        for (int i = registered.size() - 1; i >= 0; i--) {
            BaseFragment page = registered.get(i);
            if (page.isAdded() && !page.isHidden() && !page.isRemoving()) {
                return page;
            }
        }
        for (int i = registered.size() - 1; i >= 0; i--) {
            if (registered.get(i).isAdded()) {
                return registered.get(i);
            }
        }
        return null;
    }

    /** The page on screen (the last registered one that shows), else the last one still added. */
    public BaseFragment getTopPage() {
        return topPage();
    }

    /** Starts the page on the given page, or on the top page when that one cannot start it. */
    private void startOn(Fragment from, ISupportFragment page) {
        SupportFragment host = from instanceof SupportFragment && from.isAdded()
                ? (SupportFragment) from : topPage();
        if (host == null) {
            Logger2.w("navigator: no page to start %s on", page.getClass().getSimpleName());
            return;
        }
        Logger2.i("navigator start %s on %s", page.getClass().getSimpleName(), host.getClass().getSimpleName());
        host.start(page);
    }

    /** Dialogs are shown on the activity of the top page. */
    private FragmentManager dialogManager() {
        BaseFragment page = topPage();
        FragmentActivity activity = page != null ? page.getActivity() : null;
        if (activity == null) {
            Logger2.w("navigator: no page to show a dialog on");
            return null;
        }
        return activity.getSupportFragmentManager();
    }

    // ---- template ----

    /**
     * The skin package in use says which template it is made for: isTabsTradition (a tabs skin is a
     * tradition skin too, so it is checked first), isTradition, else the ott template. Without a
     * current skin the default one decides.
     */
    private UiTemplate resolveTemplate() {
        SkinPackage skin = skinStore.getCurrentSkin();
        if (skin == null) {
            skin = skinStore.getDefaultSkin();
        }
        if (skin != null && skin.isTabsTradition) {
            return UiTemplate.TABS_TRADITION;
        }
        if (skin != null && skin.isTradition) {
            return UiTemplate.TRADITION;
        }
        return UiTemplate.OTT;
    }

    private UiTemplate template() {
        if (template == null) {
            template = resolveTemplate();
        }
        return template;
    }

    /** The launch screen has the skin packages in place: the template is read from them now. */
    public void onSkinReady() {
        template = resolveTemplate();
        Logger2.i("navigator template %s", template);
    }

    public void applyTemplate(String templateId) {
        state.templateId = templateId;
        Logger2.i("navigator home template %s", templateId);
    }

    // ---- start ----

    /**
     * Opens the main screen of the template above the launch screen. The launch screen stays below
     * it: when the main screen is popped, the launch screen shows again and navigates again.
     */
    public void navigate(BaseFragment launchPage) {
        UiTemplate t = template();
        BaseFragment main;
        Class<? extends BaseFragment> mainClass;
        switch (t) {
            case TABS_TRADITION:
                mainClass = TabsTraditionMainFragment.class;
                break;
            case TRADITION:
                mainClass = TraditionMainFragment.class;
                break;
            default:
                mainClass = OttMainFragment.class;
                break;
        }
        if (launchPage.findFragment(mainClass) != null) {
            Logger2.i("navigator: %s already open", mainClass.getSimpleName());
            return;
        }
        switch (t) {
            case TABS_TRADITION:
                main = TabsTraditionMainFragment.newInstance();
                break;
            case TRADITION:
                main = TraditionMainFragment.newInstance();
                break;
            default:
                main = OttMainFragment.newInstance();
                break;
        }
        startOn(launchPage, main);
    }

    /**
     * The login ended with a message: the serial-number activation page opens on the launch
     * screen; its success event makes the launch screen log in again.
     */
    public void showLoginRetry(BaseFragment launchPage) {
        if (launchPage.findFragment(OttActivateSerialNoFragment.class) != null) {
            return;
        }
        startOn(launchPage, OttActivateSerialNoFragment.newInstance());
    }

    public void openAgeTest(Context context) {
        Intent intent = new Intent(context, AgeTestActivity.class);
        startActivity(context, intent);
    }

    // ---- system screens ----

    public void openNetworkSettings(Context context) {
        startActivity(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * The network entry of a page: the system Wi-Fi screen when systemWifi, else the app's own
     * settings (where the network page is).
     */
    public void openNetworkSettings(Fragment from, boolean systemWifi) {
        if (systemWifi) {
            Context context = from.getActivity() != null ? from.getActivity() : from.getContext();
            if (context != null) {
                openNetworkSettings(context);
            }
        } else {
            openSettings(from);
        }
    }

    /**
     * Leaves every page above the home pager (the first registered one); with includeHome the
     * home pager goes too.
     */
    public void backToHome(boolean includeHome) {
        for (BaseFragment page : registered) {
            if (page.getClass().getName().contains("HomePagerFragment") && page.isAdded()) {
                page.popTo(page.getClass(), includeHome);
                return;
            }
        }
    }

    /**
     * The room's pages from the TV layout's menu: the main activity comes to the front and the
     * pages above the home pager close.
     */
    public void openRoomPage(Context context) {
        if (context != null) {
            startActivity(context, new Intent(context, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
        backToHome(false);
    }

    public void openAppSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        startActivity(activity, intent);
    }

    /** Repeated clicks on the version label (launch) or the logo (home) open the system settings. */
    public void openHiddenEntry(Fragment page) {
        Context context = page.getActivity() != null ? page.getActivity() : page.getContext();
        if (context != null) {
            startActivity(context, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /** The skin packages on the box, read off the main thread. */
    public LiveData<List<SkinPackage>> getSkinPackages() {
        MutableLiveData<List<SkinPackage>> packages = new MutableLiveData<>();
        new Thread(() -> packages.postValue(skinStore.getSkinPackages()), "skin-packages").start();
        return packages;
    }

    public void handleLogoClick(Fragment page) {
        openHiddenEntry(page);
    }

    /** The system's storage screen, where space is freed for downloads (low-storage dialog). */
    public void openStorageSetting(Fragment page) {
        Context context = page.getActivity() != null ? page.getActivity() : page.getContext();
        if (context != null) {
            startActivity(context, new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
        }
    }

    /** The system's sound screen (the main page's audio settings on debug builds). */
    public void openStreamSetting() {
        BaseFragment page = topPage();
        Context context = page != null ? page.getActivity() : null;
        if (context != null) {
            startActivity(context, new Intent(Settings.ACTION_SOUND_SETTINGS));
        }
    }

    /** The main page's settings entry. */
    public void showSettings(Fragment from) {
        openSettings(from);
    }

    /** The playing song must be paid for: the pay-per-song screen. */
    public void showPaySing() {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            PaysingRechargeFragment.show(fm, true, null);
        }
    }

    private void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.w(e, "navigator: no activity for %s", intent);
        }
    }

    // ---- pages ----

    public void openSettings(Fragment from) {
        SettingsItem[] items = state.setting.initialPage;
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSettingsFragment.newInstance(PageType.PAGE_SETTING, items));
                break;
            case TRADITION:
                startOn(from, TraditionSettingsFragment.newInstance4(PageType.PAGE_SETTING, items));
                break;
            default:
                startOn(from, OttSettingsFragment.newInstance(PageType.PAGE_SETTING, items));
                break;
        }
    }

    /** The settings' Wi-Fi page (the tabs template has none of its own: the tradition one). */
    public void openWifiSettings(Fragment from) {
        startOn(from, template() == UiTemplate.OTT
                ? OttWifiFragment.newInstance()
                : TraditionWifiFragment.initWifiList());
    }

    /** The settings' Ethernet page. */
    public void openEthernetSettings(Fragment from) {
        startOn(from, template() == UiTemplate.OTT
                ? OttEthernetFragment.newInstance()
                : TraditionEthernetFragment.setupRouter());
    }

    /** The settings' screen page. */
    public void openScreenSettings(Fragment from) {
        startOn(from, template() == UiTemplate.OTT
                ? OttSettingScreenFragment.newInstance()
                : TraditionSettingScreenFragment.setupScaleLayout());
    }

    public void openSearch(Fragment from) {
        startOn(from, template() == UiTemplate.OTT
                ? withArgs(new OttQuickSearchFragment(), new Bundle())
                : TraditionQuickSearchFragment.newInstance());
    }

    public void openRank(Fragment from) {
        startOn(from, template() == UiTemplate.OTT
                ? withArgs(new OttRankFragment(), new Bundle())
                : TraditionRankFragment.newInstance());
    }

    public void openDisco(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionDiscoFragment.newInstance3());
                break;
            case TRADITION:
                startOn(from, TraditionDiscoFragment.newInstance());
                break;
            default:
                startOn(from, withArgs(new OttDiscoFragment(), new Bundle()));
                break;
        }
    }

    /** Movies on the U-disk: the U-disk play page. */
    public void openLocalMovies(Fragment from) {
        startOn(from, template() == UiTemplate.OTT
                ? withArgs(new OttUDiskPlayFragment(), new Bundle())
                : TraditionUDiskPlayFragment.newInstance());
    }

    public void openAppStore(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionAppStoreFragment.newInstance());
                break;
            case TRADITION:
                startOn(from, TraditionAppStoreFragment.newInstance2());
                break;
            default:
                startOn(from, AppStoreFragment.newInstance());
                break;
        }
    }

    public void openSingerList(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSingerListFragment.initRecyclerView());
                break;
            case TRADITION:
                startOn(from, TraditionSingerListFragment.newAreaTypeInstance());
                break;
            default:
                startOn(from, OttSingerListFragment.newInstance());
                break;
        }
    }

    public void openGcwSingers(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSingerListFragment.removeObservers2());
                break;
            case TRADITION:
                startOn(from, TraditionSingerListFragment.newGcwInstance());
                break;
            default:
                startOn(from, OttSingerListFragment.newGcwInstance());
                break;
        }
    }

    public void openSinger(Fragment from, String singerId, String singerName) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.newSingerIdInstance2(singerId, singerName));
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.createForSingerId(singerId, singerName));
                break;
            default:
                startOn(from, OttSongListFragment.newSingerIdInstance(singerId, singerName));
                break;
        }
    }

    public void openPlaylists(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionPlayListFragment.setupRecyclerView());
                break;
            case TRADITION:
                startOn(from, TraditionPlayListFragment.newInstance());
                break;
            default:
                startOn(from, OttPlayListFragment.newInstance());
                break;
        }
    }

    public void openDramaPlaylist(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionPlayListFragment.removeLoadObservers());
                break;
            case TRADITION:
                startOn(from, TraditionPlayListFragment.newDramaInstance());
                break;
            default:
                startOn(from, OttPlayListFragment.newDramaInstance());
                break;
        }
    }

    /** The songs of one playlist; extra is the module action's extra field. */
    public void openPlaylist(Fragment from, String playlistId, String playlistName, String extra) {
        Logger2.i("navigator openPlaylist %s %s extra=%s", playlistId, playlistName, extra);
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.newPlaylistIdInstance2(playlistId, playlistName));
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.createForPlaylistId(playlistId, playlistName));
                break;
            default:
                startOn(from, OttSongListFragment.newPlaylistIdInstance(playlistId, playlistName));
                break;
        }
    }

    /** The song list with language tabs; songs and language songs both open it. */
    public void openSongs(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.loadPlaylistAdvert());
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.newLangAdvertInstance());
                break;
            default:
                startOn(from, OttSongListFragment.newLangAdvertInstance());
                break;
        }
    }

    public void openLanguageSongs(Fragment from) {
        openSongs(from);
    }

    /** The song list with style (tag) tabs. */
    public void openStyleSongs(Fragment from) {
        Bundle args = new Bundle();
        args.putBoolean("enable_song_tag", true);
        args.putBoolean("enable_playlist_advert", true);
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, withArgs(new TabsTraditionSongListFragment(), args));
                break;
            case TRADITION:
                startOn(from, withArgs(new TraditionSongListFragment(), args));
                break;
            default:
                startOn(from, withArgs(new OttSongListFragment(), args));
                break;
        }
    }

    public void openGlobalSongs(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.initSongList());
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.createGlobalFragment());
                break;
            default:
                startOn(from, OttSongListFragment.newGlobalInstance());
                break;
        }
    }

    public void openLocalSongs(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.initAreaSwitch());
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.createLocalFragment());
                break;
            default:
                startOn(from, OttSongListFragment.newLocalInstance());
                break;
        }
    }

    public void openNewPlaylist(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.removeObservers3());
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.createNewSongsFragment());
                break;
            default:
                startOn(from, OttSongListFragment.newNewSongInstance());
                break;
        }
    }

    public void openHotPlaylist(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.observeEvents());
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.createHotSongsFragment());
                break;
            default:
                startOn(from, OttSongListFragment.newHotSongInstance());
                break;
        }
    }

    public void openTiktokPlaylist(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.initPageIndicator());
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.createTiktokFragment());
                break;
            default:
                // The ott song list has no factory for it; the same arguments as the others.
                Bundle args = new Bundle();
                args.putBoolean("playlist_tiktok", true);
                args.putInt("list_row", AppConfig2.PageSizes.SizeSetH.size);
                args.putInt("list_column", AppConfig2.PageSizes.SizeSetH.multiplier);
                startOn(from, withArgs(new OttSongListFragment(), args));
                break;
        }
    }

    public void openRecent(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.requestFocusDelayed());
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.createRecentFragment());
                break;
            default:
                startOn(from, OttSongListFragment.newRecentInstance());
                break;
        }
    }

    public void onRecentSelected(Fragment from) {
        openRecent(from);
    }

    public void openFavorite(Fragment from) {
        switch (template()) {
            case TABS_TRADITION:
                startOn(from, TabsTraditionSongListFragment.initRouterView());
                break;
            case TRADITION:
                startOn(from, TraditionSongListFragment.createFavoriteFragment());
                break;
            default:
                startOn(from, OttSongListFragment.newFavoriteInstance());
                break;
        }
    }

    public void onFavoriteSelected(Fragment from) {
        openFavorite(from);
    }

    /** The ott order list is a page; the tradition ones are a dialog. */
    public void openOrderList(Fragment from) {
        if (template() == UiTemplate.OTT) {
            startOn(from, OttOrderListFragment.newInstance());
        } else {
            FragmentManager fm = dialogManager();
            if (fm != null) {
                TraditionOrderListFragment.launch(fm);
            }
        }
    }

    public void openDownloadList(Fragment from) {
        if (template() == UiTemplate.OTT) {
            startOn(from, OttOrderListFragment.newDownloadInstance());
        } else {
            FragmentManager fm = dialogManager();
            if (fm != null) {
                TraditionOrderListFragment.launchDownload(fm);
            }
        }
    }

    public void openPlayedList(Fragment from) {
        if (template() == UiTemplate.OTT) {
            startOn(from, OttOrderListFragment.newSangInstance());
        } else {
            FragmentManager fm = dialogManager();
            if (fm != null) {
                TraditionOrderListFragment.launchSang(fm);
            }
        }
    }

    /** The song recommendation (猜你想唱) dialog: the songs given, or without any the server's. */
    public void openRecommend(ArrayList songs) {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            OttSongRecommendFragment.show(fm, songs);
        }
    }

    /** No movie pages are part of this build; the request is logged. */
    public void openMovies(Fragment from, ActionType type) {
        Logger2.w("navigator: no movie page for %s", type);
    }

    public void openMovieSearch(Fragment from) {
        Logger2.w("navigator: no movie search page");
    }

    private static <T extends Fragment> T withArgs(T fragment, Bundle args) {
        fragment.setArguments(args);
        return fragment;
    }

    // ---- licence dialogs ----

    public void showActivation(boolean isAuto, OpData opData) {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            OttActivateFragment.show(fm, isAuto, opData);
        }
    }

    public void showActivationDialog(boolean isAuto, OpData opData) {
        showActivation(isAuto, opData);
    }

    /** Pay-per-song boxes recharge songs, the others the licence time. */
    public void showRecharge(boolean isAuto, OpData opData) {
        FragmentManager fm = dialogManager();
        if (fm == null) {
            return;
        }
        if (AppConfig2.songConfig.paySing) {
            PaysingRechargeFragment.show(fm, isAuto, opData);
        } else {
            OttRechargeFragment.show(fm, isAuto, opData);
        }
    }

    public void onChargeRequested(boolean isAuto, OpData opData) {
        showRecharge(isAuto, opData);
    }

    /** The licence hides the recharge options: the box's agent is the one to contact. */
    public void hideRechargeOptions() {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            OttConnectAgentFragment.show(fm, true);
        }
    }

    public void showGiftCodeLicense() {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            OttGiftCodeLicenseFragment.show(fm);
        }
    }

    public void showGiftCodeDialog() {
        showGiftCodeLicense();
    }

    public void showGiftCodeExchange() {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            OttGiftCodeExchangeFragment.show(fm);
        }
    }

    /** After a gift code exchange the licence info shows the new end date. */
    public void onGiftCodeExchanged() {
        showLicenseInfo();
    }

    public void showLicenseInfo() {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            OttLicenseInfoFragment.show(fm);
        }
    }

    public void showPaySuccessDialog() {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            OttRechargeSuccessFragment.show(fm);
        }
    }

    /** The expired notice without "continue use". */
    public void showExpired() {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            OttExpiredFragment.show(fm, true);
        }
    }

    public void showAddPubPlay() {
        FragmentManager fm = dialogManager();
        if (fm != null) {
            OttAddPubPlayFragment.launch(fm);
        }
    }
}
