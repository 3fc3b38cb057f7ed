/*
 * Builds and runs the main screen of a TV singing app: it binds the top bar, the tab bars, the
 * license, network, U-disk, battery and room-service controls, and the video and lyric area, then
 * reacts to playback, room, network and EventBus events. Startup happens in two stages. initView
 * and initData wire views and LiveData observers on the main thread, and then initLazyBundle runs
 * runLazyInit on a fresh worker thread to start public play, the recorder, pitch and score
 * engines, the voice-assistant hooks, the license and version checks, and the age and rotation
 * checks. Most results are routed to three collaborators: lyricView for the player and lyric
 * overlay, routerViewHelper for page widgets and AI text, and playbackController for play state.
 * Callbacks that can arrive off the main thread usually hand UI work to post or runOnUiThread.
 * Much of the shared state lives in static AppConfig2 flags, which decide which features start and
 * which page sizes are used.
 */
package com.belbevio.muse.desktop.ui.ott.main;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.belbevio.muse.common.bean.ai.AiSong;
import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.AiActionAdapter;
import com.belbevio.muse.desktop.AiActionListener;
import com.belbevio.muse.desktop.AiAudioDataListener;
import com.belbevio.muse.desktop.AiAudioFeeder;
import com.belbevio.muse.desktop.AiAudioListener;
import com.belbevio.muse.desktop.AiDialogAdapter;
import com.belbevio.muse.desktop.AiDialogListener;
import com.belbevio.muse.desktop.AiReleaseListener;
import com.belbevio.muse.desktop.AiSongHelper;
import com.belbevio.muse.desktop.AiSongListener;
import com.belbevio.muse.desktop.AiSupportChecker;
import com.belbevio.muse.desktop.AiVoicePrompt;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppRestarter;
import com.belbevio.muse.desktop.AppStoreListener;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import com.belbevio.muse.desktop.AudioEqManager;
import com.belbevio.muse.desktop.AudioRecorder;
import com.belbevio.muse.desktop.BatteryMonitor;
import com.belbevio.muse.desktop.WsCommand;
import com.belbevio.muse.desktop.StateCallback;
import com.belbevio.muse.desktop.ChargeManager;
import com.belbevio.muse.desktop.CommentFilter;
import com.belbevio.muse.desktop.DeviceManager;
import com.belbevio.muse.desktop.DeviceReporter;
import com.belbevio.muse.desktop.DownloadListListener;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.SkinChangeEvent;
import com.belbevio.muse.desktop.EventCheckUpgrade;
import com.belbevio.muse.desktop.ErrorCodeEvent;
import com.belbevio.muse.desktop.EventHideOverlay;
import com.belbevio.muse.desktop.EventOpenOrderList;
import com.belbevio.muse.desktop.EventOpenSearch;
import com.belbevio.muse.desktop.EventPlayerTypeChanged;
import com.belbevio.muse.desktop.EventShowBatteryUpdate;
import com.belbevio.muse.desktop.EventStoreSupportLtUpdate;
import com.belbevio.muse.desktop.SongOrderEvent;
import com.belbevio.muse.desktop.EventUpgradePack;
import com.belbevio.muse.desktop.FloatWindowManager;
import com.bumptech.glide.Glide;
import com.belbevio.muse.desktop.InnerAppChecker;
import dagger.Lazy;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MainActivity;
import com.belbevio.muse.desktop.MicController;
import com.belbevio.muse.desktop.MicSoundDetector;
import com.belbevio.muse.desktop.MidiInfo;
import com.belbevio.muse.desktop.AppHelper;
import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.NetworkChangeListener;
import com.belbevio.muse.desktop.ContextInitializer;
import com.belbevio.muse.desktop.NetworkInfo;
import com.belbevio.muse.desktop.OperationTracker;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.PitchDetector;
import com.belbevio.muse.desktop.PitchFrame;
import com.belbevio.muse.desktop.PlayTip;
import com.belbevio.muse.desktop.PlayerMonitor;
import com.belbevio.muse.desktop.PlaylistAdvertManager;
import com.belbevio.muse.desktop.PresentationManager;
import com.belbevio.muse.desktop.PubPlayRepository;
import com.belbevio.muse.desktop.RoomServiceController;
import com.belbevio.muse.desktop.RoomServicePanel;
import com.belbevio.muse.desktop.RoomServicePanelBase;
import com.belbevio.muse.desktop.ScoreEngine;
import com.belbevio.muse.desktop.ScoreListener;
import com.belbevio.muse.desktop.ScoreModeController;
import com.belbevio.muse.desktop.ScoreRecord;
import com.belbevio.muse.desktop.ScoreResult;
import com.belbevio.muse.desktop.ScoreSettings;
import com.belbevio.muse.desktop.ScoreSound;
import com.belbevio.muse.desktop.ScoreSummary;
import com.belbevio.muse.desktop.ScoreUploader;
import com.belbevio.muse.desktop.AppContextHelper;
import com.belbevio.muse.desktop.ServerManager;
import com.belbevio.muse.desktop.SettingsSync;
import com.belbevio.muse.desktop.SingerSimilar;
import com.belbevio.muse.desktop.SingerSimilarity;
import com.belbevio.muse.desktop.SingerTab;
import com.belbevio.muse.desktop.SongCommentLoader;
import com.belbevio.muse.desktop.SongRecordManager;
import com.belbevio.muse.desktop.SongTab;
import com.belbevio.muse.desktop.TitleBarController;
import com.belbevio.muse.desktop.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.belbevio.muse.desktop.UpgradeCheckListener;
import com.belbevio.muse.desktop.UpgradeConfirmDialog;
import com.belbevio.muse.desktop.UpgradeConfirmListener;
import com.belbevio.muse.desktop.UpgradeDownloadListener;
import com.belbevio.muse.desktop.UpgradeManager;
import com.belbevio.muse.desktop.UpgradeProgressDialog;
import com.belbevio.muse.desktop.UserAccountManager;
import com.belbevio.muse.desktop.WakeupDetector;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.common.bean.CallType;
import com.belbevio.muse.desktop.common.bean.DownloadingInfo;
import com.belbevio.muse.desktop.common.bean.ForceExitMsg;
import com.belbevio.muse.desktop.common.bean.MobileQrcode;
import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.Pack;
import com.belbevio.muse.desktop.common.bean.PaysingRechargeOption;
import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.common.bean.SongComment;
import com.belbevio.muse.desktop.common.bean.SongSearchParams;
import com.belbevio.muse.desktop.common.bean.TableBroadcastConfig;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.common.view.button.OttLicenseButton;
import com.belbevio.muse.desktop.common.view.button.OttNetworkStatusButton;
import com.belbevio.muse.desktop.common.view.button.OttRoomServiceButton;
import com.belbevio.muse.desktop.common.view.layout.CtrlLayout;
import com.belbevio.muse.desktop.common.view.tab.TabLayoutBase;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.feature.ai.AiManager;
import com.belbevio.muse.desktop.feature.system.RotationController;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.network.http.response.DbVcCheckResponse;
import com.belbevio.muse.desktop.network.http.response.PubPlaySongsResponse;
import com.belbevio.muse.desktop.network.http.response.SongListResponse;
import com.belbevio.muse.desktop.ui.base.main.MainFragment;
import com.belbevio.muse.desktop.ui.ott.home.OttHomePagerFragment;
import com.belbevio.muse.desktop.ui.ott.setting.OttSettingsFragment;
import com.belbevio.muse.desktop.ui.video.PanelType;
import com.huiaichang.sdm.desktoq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class OttMainFragment extends MainFragment implements NetworkChangeListener {

    /**
     * Upgrade backend used by checkUpgradeManual and startUpgrade for the manual check, the
     * package download, the install and the cancel.
     */
    UpgradeManager upgradeManager;
    /**
     * A dagger.Lazy, so the repository is created on the first get(), which happens inside
     * loadPubPlaySongs on the lazy-init worker thread.
     */
    Lazy<PubPlayRepository> pubPlayQueueProvider;
    AiManager aiManager;
    AiSongHelper songNameHelper;
    /**
     * Device-level player manager. It supplies recorder readiness, the preload delay and
     * external-recorder presence, and it is the channel for raw WsCommand strings and music volume
     * on the isFeatureH paths.
     */
    Lazy<DeviceManager> playerManagerProvider;
    SettingsSync settingsSync;
    TitleBarController titleBar;
    /**
     * Passed into the RotationController that initRotationCheck builds.
     */
    protected SystemCtrlManager systemCtrlManager;
    /**
     * Started in runLazyInit. It loads the app center and receives the AppStoreListener that
     * startUpgradeFlow installs.
     */
    com.belbevio.muse.desktop.AppModule appModule;
    /**
     * Handles song recording: it is started in initRecorderFallback, stopped in initScoreListeners
     * when recording is disabled, and stores score records in reportScore.
     */
    SongRecordManager songRecordManager;
    /**
     * The uploader is resolved from this Lazy only inside reportScore, and only when
     * AppConfig2.isRecordingEnabled() is true.
     */
    Lazy<ScoreUploader> scoreUploaderProvider;
    /**
     * Loads song comments when a MIDI file arrives and comments are enabled; see
     * scoreListener.onLoadMidi.
     */
    SongCommentLoader songCommentLoader;
    /**
     * Ducked and unducked around AI audio. It is also asked whether the AI is speaking before a
     * score sound is played.
     */
    MicController micController;
    /**
     * Shown at the end of runLazyInit, hidden and shown again on a skin change, and hidden in
     * onDestroyView.
     */
    FloatWindowManager floatWindowManager;
    /**
     * Consulted only on legacy devices, where the presentation is attached once the manager
     * reports that it is ready.
     */
    PresentationManager presentationManager;
    PlaylistAdvertManager playlistAdvertManager;
    /**
     * Started only in multi-screen mode. It reports when the server connects or drops.
     */
    PlayerMonitor playerMonitor;
    UserAccountManager accountManager;
    AudioEqManager audioEqManager;
    /**
     * Receives loudness from PitchDetector and raises or clears the mic hint through the listener
     * set in initScoreHooks.
     */
    MicSoundDetector micSoundDetector;
    /**
     * Owns the room-service call types and the call and cancel requests. It reports state changes
     * through stateCallback.
     */
    RoomServiceController roomServiceManager;
    /**
     * Lazy reporter whose report(hostActivity) is triggered once from runLazyInit through
     * initOrderReport.
     */
    Lazy<DeviceReporter> songRecordStoreProvider;
    /**
     * Its restoreState runs on the lazy-init worker thread.
     */
    Lazy<ChargeManager> chargeManagerProvider;
    /**
     * Stays null when the layout has no button_network_status view, so the network callbacks read
     * it into a local variable and check for null.
     */
    public OttNetworkStatusButton networkStatusButton;
    /**
     * Assigned only when U-disk play is supported and the layout has image_udisk, which is why
     * setUdiskList checks for null.
     */
    public View udiskView;
    private MuseTextView currentPlayTipView;
    private MuseTextView currentDownloadTipView;
    private MuseTextView currentDownloadSpeedTipView;
    /**
     * Set in initCtrlLayout and refreshed when the player type changes.
     */
    private CtrlLayout ctrlLayoutSmall;
    /**
     * Assigned only when the license button is enabled in config; applyLicense is registered after
     * this assignment, so it finds a set button.
     */
    private OttLicenseButton licenseButton;
    /**
     * At most one monitor is kept: initBatteryIcon stops the old one before creating another, and
     * onDestroyView stops it.
     */
    private BatteryMonitor batteryMonitor;
    /**
     * Remains null until initRoomService passes its feature gate at least once.
     */
    private OttRoomServiceButton roomServiceButton;
    /**
     * Created in initRoomService. The skin-change handler checks it for null because the gate may
     * have skipped its creation.
     */
    private RoomServicePanel roomServiceCtrl;
    /**
     * Local store read for the store record, the force-exit message, and the last seen version
     * code with its version-tip flag.
     */
    Database databaseAccess;
    // Set by OttMainFieldSetters; the page itself reads none of these.
    javax.inject.Provider<com.belbevio.muse.desktop.BannerData> bannerLiveData;
    com.belbevio.muse.desktop.RecommendAdapter recommendAdapter;
    javax.inject.Provider<com.belbevio.muse.desktop.ChannelData> channelLiveData;
    com.belbevio.muse.desktop.HeaderPresenter headerPresenter;
    androidx.viewpager.widget.PagerAdapter pagerAdapter;
    javax.inject.Provider<com.belbevio.muse.desktop.SectionData> sectionLiveData;
    com.belbevio.muse.desktop.Router router;
    com.belbevio.muse.desktop.MuseVolumeManager userManager;
    com.belbevio.muse.desktop.AccompReceiverRegistrar timerHelper;
    com.belbevio.muse.desktop.CacheManager cacheManager;
    com.belbevio.muse.desktop.IMaxCommandReporter networkMonitor;
    com.belbevio.muse.desktop.AccountManager analyticsTracker;
    javax.inject.Provider<com.belbevio.muse.desktop.RecentData> recentLiveData;
    javax.inject.Provider<com.belbevio.muse.desktop.FavoriteData> favoriteLiveData;
    com.belbevio.muse.desktop.FragmentPresenter fragmentPresenter;
    // The singer-area and song-type tab bars of the page.
    final MainTabs<com.belbevio.muse.desktop.SingerTab> singerTabs = new MainTabs<>();
    final MainTabs<com.belbevio.muse.desktop.SongTab> songTabs = new MainTabs<>();
    /**
     * Central view model of the page: it serves the LiveData for records, U-disk devices, the
     * license, QR codes, play tips and pay text, and it carries room, auth, age-test and search
     * actions.
     */
    com.belbevio.muse.desktop.RoomViewModel songRecord;
    /**
     * Video and lyric overlay. It is attached to the video container in initRecorder and then
     * receives playback, pay, score, comment and AI-result updates.
     */
    com.belbevio.muse.desktop.ui.video.VideoController lyricView;
    /**
     * Helper that most views are bound to in initData. Its release happens in onDestroyView.
     */
    com.belbevio.muse.desktop.LoadingView2 routerViewHelper;
    /**
     * Started near the end of runLazyInit and stopped when AI audio starts or the AI is released.
     */
    SongRecordManager sceneController;

    /** The host activity, the context of the dialogs the page opens. */
    public android.content.Context getActivityContext() {
        // Dialog-facing context; hostActivity is used directly rather than getContext(), so a
        // value is available before attachment completes as long as the base class has set
        // hostActivity.
        return hostActivity;
    }

    /** A context that is there even while the page is detached: then the application's. */
    public android.content.Context getSafeContext() {
        // getContext() returns null while the fragment is detached; the application context is
        // returned then, so callers get a non-null context whenever application has been set.
        android.content.Context context = getContext();
        return context != null ? context : application;
    }

    /**
     * Factory that gives the fragment an empty argument Bundle, so getArguments() returns a Bundle
     * rather than null.
     */
    public static OttMainFragment newInstance() {
        OttMainFragment fragment = new OttMainFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView() {
        // The base view setup runs first; the observers below use `this` as lifecycle owner, so
        // LiveData drops them when the fragment's lifecycle ends.
        super.initView();

        songRecord.getRecordList().observe(this, this::setRecordList);

        if (AppConfig2.songConfig.supportUDiskPlay) {
            // U-disk device updates are observed only when U-disk play is supported; otherwise the
            // icon keeps whatever initUdisk set.
            songRecord.getUdiskDevices().observe(this, this::setUdiskList);
        }
        // Initial data is loaded on a single screen, or on the primary screen of a multi-screen
        // setup; a secondary screen skips it. For example, isMultiScreen true with isPrimaryScreen
        // false gives false || false, so no load.
        if (!AppConfig2.isMultiScreen() || AppConfig2.isPrimaryScreen) {
            songRecord.loadInitialData();
        }
    }

    private void setRecordList(List recordList) {
        // Each emission of the record list is forwarded to the router helper unchanged.
        routerViewHelper.updateRecordList(recordList);
    }

    private void setUdiskList(List list) {
        if (udiskView != null) {
            // The icon shows when at least one U-disk device is listed and is removed from layout
            // (GONE) when the list is empty.
            udiskView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initData() {
        ((MainActivity) getActivity()).setBackgroundRes(R.drawable.bg_app);

        // The view bindings below run in a fixed order on the main thread; each one looks its view
        // up with findViewById, so the layout must already be inflated.
        initBackButton();

        // The home pager is added before the title bar and tabs are set up, so homePagerFragment
        // is assigned before the click handlers that pass it to fragmentWatcher can fire.
        addHomeFragment();

        titleBar.init();

        initRecorder();

        initTitleTexts();

        initCtrlLayout();

        initRouterView();

        initAreaTabs();

        initOrderTabs();

        initSingerTabs();

        initSongTabs();

        initLicense();

        initKeyboardView();

        initAppUpdateCheck();

        initNetworkButton();

        initUdisk();

        initBatteryIcon();

        initRoomService();

        // Base-class data setup runs after this page's views are bound and before the deferred
        // work starts.
        super.initData();

        // 延时初始化模块
        initLazyBundle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_main_fragment;
    }

    private void initRouterView() {
        RouterView routerView = (RouterView) findViewById(R.id.router_view);
        // The router view is bound to the helper before the page list is observed, so the first
        // emission goes to a bound view.
        routerViewHelper.bindRouterView(routerView);

        fragmentWatcher.getPagesLiveData().observe(this, list -> setRouterPages(routerView, list));
    }

    private void setRouterPages(RouterView routerView, List list) {
        // The list passed in is not read; on each emission the router view gets the current
        // fragmentWatcher.pages.
        routerView.setPages(fragmentWatcher.pages);
    }

    private void initAreaTabs() {
        TabLayoutBase tabView = (TabLayoutBase) findViewById(R.id.area_switch_layout);

        // With areaSwitch on, two tabs are added: all songs and local songs. With it off, the tab
        // view is still bound to the helper but has no tabs.
        if (AppConfig2.songConfig.ui.areaSwitch) {
            List<Integer> tabs = new ArrayList<>();
            tabs.add(R.string.song_area_all);
            tabs.add(R.string.song_area_local);
            tabView.addTabs(tabs);
        }

        routerViewHelper.bindAreaTabs(tabView);
    }

    private void initOrderTabs() {
        TabLayoutBase tabView = (TabLayoutBase) findViewById(R.id.order_switch_layout);

        TextView topListText = (TextView) findViewById(R.id.toplay_list_count);
        TextView downloadListText = (TextView) findViewById(R.id.download_list_count);
        // The top-list and download-list count labels go to the helper with the tab view, and the
        // helper updates them.
        routerViewHelper.bindOrderTabs(tabView, topListText, downloadListText);
    }

    private void initSingerTabs() {
        TabLayoutBase tabView = (TabLayoutBase) findViewById(R.id.singer_tab_layout);
        // A click goes to the model rather than straight to the view. singerTabs.select updates
        // getSelectedTab, whose observer calls tabView.selectTab, so the model is the one source
        // of the selected tab.
        tabView.setOnTabClickListener(this::selectSingerTab);

        singerTabs.getTabs().observe(this, singerTabList -> setSingerTabs(tabView, singerTabList));
        singerTabs.getSelectedTab().observe(this, tabView::selectTab);

        // The divider is found by tag in the fragment's root view and handed over with the tabs.
        routerViewHelper.bindSingerTabs(tabView, getView().findViewWithTag("tab_divider"));
    }

    private void selectSingerTab(int type) {
        singerTabs.select(type);
    }

    private static void setSingerTabs(TabLayoutBase tabView, List<SingerTab> list) {
        // Old tabs are cleared first, so a new emission replaces the tab set rather than appending
        // to it. Null entries are skipped: a list of three tabs with one null gives two groups.
        tabView.removeAllTabs();
        List<List<Integer>> titleRes = new ArrayList<>();
        for (SingerTab singerTab : list) {
            if (singerTab != null) {
                titleRes.add(singerTab.getLabelResIds());
            }
        }
        tabView.addTabGroups(titleRes);
    }

    private void initSongTabs() {
        TabLayoutBase tabView = (TabLayoutBase) findViewById(R.id.song_tab_layout);
        // Works like the singer tabs: the click updates songTabs, and the selected-tab LiveData
        // moves the highlight.
        tabView.setOnTabClickListener(this::selectSongTab);

        songTabs.getTabs().observe(this, songTabList -> applySongTabs(tabView, songTabList));
        songTabs.getSelectedTab().observe(this, tabView::selectTab);

        routerViewHelper.bindSongTabs(tabView);
    }

    private void selectSongTab(int tabType) {
        songTabs.select(tabType);
    }

    private static void applySongTabs(TabLayoutBase tabView, List<SongTab> songTabList) {
        // One title resource per tab, built before clearing so the removal and the addition happen
        // back to back.
        List<Integer> titleRes = new ArrayList<>();
        for (SongTab songTab : songTabList) {
            titleRes.add(songTab.titleRes);
        }
        tabView.removeAllTabs();
        tabView.addTabs(titleRes);
    }

    private void initLicense() {
        // With the license button disabled, nothing is bound and licenseButton stays null.
        if (!AppConfig2.songConfig.license.button) {
            return;
        }

        licenseButton = (OttLicenseButton) findViewById(R.id.button_license);
        // The License LiveData drives the button text; the click handler and style are set right
        // after.
        songRecord.getLicense().observe(this, this::applyLicense);
        licenseButton.setOnClickListener(this::onLicenseClick);
        licenseButton.refreshStyle();

        routerViewHelper.bindLicenseButton((View) licenseButton);

        // An optional second license button found by tag. When present, it observes the same
        // License LiveData and has its own text handler.
        OttLicenseButton childLicenseButton = (OttLicenseButton) getView().findViewWithTag("button_license_child");
        if (childLicenseButton != null) {
            songRecord.getLicense().observe(this, l -> applyChildLicense(childLicenseButton, l));
            childLicenseButton.setOnClickListener(this::onChildLicenseClick);
            childLicenseButton.refreshStyle();

            routerViewHelper.bindChildLicenseButton(childLicenseButton);
        }
    }

    private void applyLicense(License license) {
        // The helper is updated before the button text, for every license state.
        routerViewHelper.updateLicense(license);
        // Three states are checked in order: not activated, VIP valid, otherwise expired. Only the
        // expired state can force a return to the home page.
        if (license.isNotActivated()) {
            licenseButton.setText(R.string.license_not_activated);
        } else if (license.isVipValid()) {
            licenseButton.setText(R.string.license_vip_valid);
        } else {
            licenseButton.setText(R.string.license_vip_expired);

            // An expired license sends the user back home when the model reports the license as
            // locked; backToHome is called with false.
            if (songRecord.isLicenseLocked()) {
                fragmentWatcher.backToHome(false);
            }
        }
    }

    private void onLicenseClick(View view) {
        // OpData with a fixed source label is stored on the factory before checkLicense(false)
        // runs.
        OpData data = new OpData();
        data.setSrc("公共页");
        opDataFactory.setOpData(data);

        opDataFactory.checkLicense(false);
    }

    private void applyChildLicense(OttLicenseButton childLicenseButton, License license) {
        // Same three-state logic as applyLicense, applied to the child button; both paths update
        // the helper with the same License.
        routerViewHelper.updateLicense(license);

        if (license.isNotActivated()) {
            childLicenseButton.setText(R.string.license_not_activated);
        } else if (license.isVipValid()) {
            childLicenseButton.setText(R.string.license_vip_valid);
        } else {
            childLicenseButton.setText(R.string.license_vip_expired);

            if (songRecord.isLicenseLocked()) {
                fragmentWatcher.backToHome(false);
            }
        }
    }

    private void onChildLicenseClick(View view) {
        // Same steps as onLicenseClick, with the same source label.
        OpData data = new OpData();
        data.setSrc("公共页");
        opDataFactory.setOpData(data);

        opDataFactory.checkLicense(false);
    }

    public void initBackButton() {
        final View backButton = findViewById(R.id.back_button);
        // The click action comes from the base class; the helper also gets the button.
        bindClickAction(backButton);

        routerViewHelper.bindBackButton(backButton);
    }

    public void addHomeFragment() {
        // Added only when no OttHomePagerFragment is attached yet, so calling this a second time
        // does not stack another home pager.
        if (findFragment(OttHomePagerFragment.class) == null) {
            // 添加首页
            homePagerFragment = OttHomePagerFragment.createInstance();
            homePagerFragment.setHost(this);
            // Loaded into home_container; the two false flags are passed to the base
            // loadRootFragment.
            loadRootFragment(R.id.home_container, homePagerFragment, false, false);
        }
    }

    private void loadPubPlaySongs() {
        // The request is subscribed on the io scheduler and no observeOn is given, so onNext runs
        // off the main thread.
        pubPlayQueueProvider.get().loadPubPlays().subscribeOn(Schedulers.io()).subscribe(new io.reactivex.Observer<PubPlaySongsResponse>() {
            @Override
            public void onNext(PubPlaySongsResponse response) {
                // Java precedence reads this as (isOK && non-empty) || !isLegacyDevice. A
                // non-legacy device therefore calls playNext whatever the response. A legacy
                // device with a failed or empty response plays the first public song instead.
                if (response.isOK() && response.list.size() > 0 || !AppConfig2.isLegacyDevice()) {
                    playbackController.playNext();
                } else {
                    playFirstPubSong();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; neither playNext nor the first-song fallback runs.
                Logger2.e(e, "playDefaultSong loadDefaultSongs error");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    private void playFirstPubSong() {
        // 公播列表为空时先播放第一首歌
        Logger2.d("playDefaultSong empty pubPlays");
        // No scheduler is set here, so the first-song lookup runs on the thread this is called
        // from, which is the io thread of the public-play response, unless the repository's
        // Observable sets one itself.
        pubPlayQueueProvider.get().getFirstSong().subscribe(new io.reactivex.Observer<Media>() {
            @Override
            public void onNext(Media song) {
                Logger2.d("playDefaultSong empty pubPlays, start to play first song");
                // The fetched song is passed to addMediaToPlay with true.
                addMediaToPlay(song, true);
            }

            @Override
            public void onError(Throwable e) {
                Logger2.e(e, "playDefaultSong getFirstSong error");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    private void initLazyBundle() {
        // Observable.create runs runLazyInit on a new thread. An exception thrown inside it goes
        // to onError, where it is logged, and the steps after the throwing call are skipped.
        Observable.create(this::runLazyInit)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onNext(Object response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.e(e, "OttMainFragment lazyInit");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * This runs on a new worker thread from initLazyBundle, and the emitter is never used. Any
     * step here that touches views relies on the callee or on post.
     */
    private void runLazyInit(ObservableEmitter emitter) {
        // The public-play request starts first; it then runs on the io scheduler while the rest of
        // the setup continues on this thread.
        loadPubPlaySongs();

        appModule.init();

        // The true flag installs the server message callback. onNetConnected later calls the same
        // method with false, which only repeats the auth refresh check.
        setupPermissions(true);

        chargeManagerProvider.get().restoreState();

        initRecordDb();

        initOrderReport();

        initPageSizes();

        initPreload();

        if (AppConfig2.isAsyncRecorder()) {
            // 录音设备就绪后再初始化录音
            playerManagerProvider.get().whenRecorderReady(() -> onRecorderReady());
        } else {
            initRecorderFallback();
        }

        // Installs the AI assistant listeners after a delay; see the method.
        initSingerSimilar();

        initScoreIcons();

        initScoreListeners();

        initScoreHooks();

        initMidiHooks();

        initPlaylistAdvert();

        // Legacy devices attach the presentation once the presentation manager reports that it is
        // ready.
        if (AppConfig2.isLegacyDevice()) {
            presentationManager.whenReady(() -> onPresentationReady());
        }

        initAgeTest();

        initPlayerMonitor();

        // Scene control and the account manager start after the score and MIDI hooks are
        // installed.
        sceneController.init();

        accountManager.init();

        initEqualizer();

        initTableBroadcast();

        // The daily check starts before the floating window is shown.
        songRecord.startDailyCheck();

        floatWindowManager.show(hostActivity, (ViewGroup) findViewById(R.id.main_layout));

        // The app center loads here when its config flag is on; startUpgradeFlow loads it in the
        // opposite case.
        if (AppConfig2.songConfig.ui.appCenter) {
            appModule.loadAppCenter();
        }

        if (AppConfig2.songConfig.supportDisco) {
            songRecord.initDisco();
        }

        if (AppConfig2.checkPortrait) {
            // The rotation check runs only when checkPortrait is set, and it can still return
            // early if the model allows portrait.
            initRotationCheck();
        }

        if (AppConfig2.autoRestartCheck) {
            // With autoRestartCheck on, initUpgradeCheck restarts the app after a fixed delay.
            initUpgradeCheck();
        }

        // The model's services start last, with the host activity.
        songRecord.startServices(hostActivity);
    }

    private void onRecorderReady() {
        Logger2.d("OttMain recorder onStatusReady");
        // The readiness callback runs on an unknown thread, so the recorder setup is handed to
        // post instead of running inside the callback.
        post(() -> initRecorderFallback());
    }

    private void onPresentationReady() {
        // On legacy devices the playback controller attaches to the presentation once it is ready.
        playbackController.attachPresentation();
    }

    private void setupPermissions(boolean registerCallback) {
        // The server callback is installed only when the flag is true, which is the lazy-init
        // call.
        if (registerCallback) {
            songRecord.setServerCallback(new ServerManager.Callback() {
                @Override
                public void onMessage(String s) {
                    // Plain messages, notices and errors all go to the same message area on the
                    // helper.
                    routerViewHelper.showServerMessage(s);
                }

                @Override
                public void onNotice(String s) {
                    routerViewHelper.showServerMessage(s);
                }

                @Override
                public void onAlert(String s, String s2) {
                    // Alerts carry two strings and use the helper's alert view.
                    routerViewHelper.showServerAlert(s, s2);
                }

                @Override
                public void onMessageClear() {
                    routerViewHelper.hideServerMessage();
                }

                @Override
                public void onError(String message) {
                    routerViewHelper.showServerMessage(message);
                }

                @Override
                public void onUpgrade(Pack data) {
                    // An upgrade package from the server is posted on EventBus rather than handled
                    // here.
                    EventBus.getDefault().post(new EventUpgradePack(data));
                }

                @Override
                public void onForceExit() {
                    // The stored force-exit message is cleared before the app-store flow starts.
                    databaseAccess.setForceExitMsg((ForceExitMsg) null);
                    startUpgradeFlow();
                }

                @Override
                public void onNasChanged() {
                    // A NAS change matters only when NAS is supported; the check restarts the app
                    // when the mode differs.
                    if (AppConfig2.songConfig.supportNas) {
                        checkNasSwitch();
                    }
                }

                @Override
                public void onLanChanged() {
                    // The same check for LAN, gated by supportLan.
                    if (AppConfig2.songConfig.supportLan) {
                        checkLanSwitch();
                    }
                }

                @Override
                public void onConnected() {

                }

                @Override
                public void onDisconnected() {

                }

                @Override
                public void onCode(String code) {

                }
            });
        }

        // Auth is refreshed only when neither expiry checking nor serial-number checking is
        // configured; if either is on, nothing is refreshed here.
        if (!AppConfig2.songConfig.auth.checkExpires && !AppConfig2.songConfig.auth.checkSerialNo) {
            songRecord.refreshAuth();
        }
    }

    private void checkNasSwitch() {
        // A restart happens only when AppConfig2.nasMode disagrees with the server setting. A
        // matching mode is left alone.
        if (AppConfig2.nasMode != songRecord.isNasMode()) {
            // The toast names the target mode: true from isNasMode gives the switch-to-NAS text,
            // false gives the switch-to-single text. The restart follows a few seconds later.
            ToastUtils.showLong(getContext(), songRecord.isNasMode()
                    ? R.string.restart_switch_to_nas
                    : R.string.restart_switch_to_single);
            scheduleRestart();
        }
    }

    private void checkLanSwitch() {
        // Same rule as the NAS check, comparing the static lanMode with the model's LAN setting.
        if (AppConfig2.lanMode != songRecord.isLanMode()) {
            ToastUtils.showLong(getContext(), songRecord.isLanMode()
                    ? R.string.restart_switch_to_lan
                    : R.string.restart_switch_to_single);
            scheduleRestart();
        }
    }

    private void scheduleRestart() {
        // Waits 3 seconds, then on the main thread clears the cache, stops the local server and
        // restarts the app with true.
        Observable.timer(3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        Logger2.d("onSwitchToNas restart");
                        songRecord.clearCache();
                        com.belbevio.muse.localserver.LocalServer.stop(hostActivity);
                        AppRestarter.restart(hostActivity, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path runs the same clear, stop and restart steps, so a timer
                        // failure still restarts the app.
                        Logger2.e(e, "onSwitchToNas timer error.");
                        songRecord.clearCache();
                        // 重启
                        com.belbevio.muse.localserver.LocalServer.stop(hostActivity);
                        AppRestarter.restart(hostActivity, true);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    // 按屏幕高度计算各列表每页的行数
    public void initPageSizes() {
        // Heights are worked in integer dp; every size below is a floor division of a dp height by
        // a row height.
        int screenHeight = DensityUtils.pxToDp(hostActivity, AppContextHelper.getScreenHeight(hostActivity));
        boolean statusBar = AppConfig2.songConfig.ui.statusBar;
        int topPadding = 0;
        // offsetHeight adds the status bar height when statusBar is on and the navigation bar
        // height when navigationBar is on; with both off it is 0.
        int offsetHeight = (statusBar
                ? DensityUtils.pxToDp(hostActivity, AppContextHelper.getStatusBarHeight(hostActivity))
                : 0)
                + (AppConfig2.songConfig.ui.navigationBar
                ? DensityUtils.pxToDp(hostActivity, AppContextHelper.getNavigationBarHeight(hostActivity))
                : 0);

        if (AppConfig2.songConfig.ui.songSingleColumn) {
            // Without a navigation bar, the single-column layout reserves 30 dp at the top; with
            // one, topPadding stays 0.
            if (!AppConfig2.songConfig.ui.navigationBar) {
                topPadding = 30;
            }

            // Multipliers are set before the sizes, because each total below is size × multiplier.
            // SizeSetB, SizeSetA and SizeSetF keep the multiplier they already hold.
            AppConfig2.PageSizes.SizeSetH.multiplier = 1;
            AppConfig2.PageSizes.SizeSetI.multiplier = 1;
            AppConfig2.PageSizes.SizeSetK.multiplier = 1;
            AppConfig2.PageSizes.SizeSetJ.multiplier = 1;
            AppConfig2.PageSizes.SizeSetL.multiplier = 1;
            AppConfig2.PageSizes.SizeSetD.multiplier = 1;
            // SizeSetC's total is three times its rows and SizeSetE's is four times; the other
            // sets set here use 1.
            AppConfig2.PageSizes.SizeSetC.multiplier = 3;
            AppConfig2.PageSizes.SizeSetE.multiplier = 4;

            // Example for a 720 dp screen with no bars: topPadding 30 gives (720 − 180) / 60 = 9
            // rows, and the total is 9 × 1 = 9.
            AppConfig2.PageSizes.SizeSetH.size = (screenHeight - (topPadding + 150) - offsetHeight) / 60;
            AppConfig2.PageSizes.SizeSetH.total = AppConfig2.PageSizes.SizeSetH.size * AppConfig2.PageSizes.SizeSetH.multiplier;

            // listHeight is shared by three sets here and by the singer rows later. The same
            // example gives 720 − 144 = 576, and 576 / 60 = 9.
            int listHeight = screenHeight - (topPadding + 114) - offsetHeight;
            int listRows = listHeight / 60;
            AppConfig2.PageSizes.SizeSetI.size = listRows;
            AppConfig2.PageSizes.SizeSetI.total = AppConfig2.PageSizes.SizeSetI.size * AppConfig2.PageSizes.SizeSetI.multiplier;

            AppConfig2.PageSizes.SizeSetK.size = listRows;
            AppConfig2.PageSizes.SizeSetK.total = AppConfig2.PageSizes.SizeSetK.size * AppConfig2.PageSizes.SizeSetK.multiplier;

            AppConfig2.PageSizes.SizeSetD.size = listRows;
            AppConfig2.PageSizes.SizeSetD.total = AppConfig2.PageSizes.SizeSetD.size * AppConfig2.PageSizes.SizeSetD.multiplier;

            // topPadding grows by 248 before SizeSetL, giving 278 in the example, and (720 − 278)
            // / 60 = 7 rows.
            topPadding += 248;

            AppConfig2.PageSizes.SizeSetL.size = (screenHeight - topPadding - offsetHeight) / 60;
            AppConfig2.PageSizes.SizeSetL.total = AppConfig2.PageSizes.SizeSetL.size * AppConfig2.PageSizes.SizeSetL.multiplier;
            // SizeSetE ignores topPadding and uses a 97 dp row: (720 − 326) / 97 = 4 rows, and 4 ×
            // 4 = 16 in total.
            AppConfig2.PageSizes.SizeSetE.size = (screenHeight - 326 - offsetHeight) / 97;
            AppConfig2.PageSizes.SizeSetE.total = AppConfig2.PageSizes.SizeSetE.size * AppConfig2.PageSizes.SizeSetE.multiplier;

            // Singer rows divide the same listHeight by 52: 576 / 52 = 11, and SizeSetJ, SizeSetB
            // and SizeSetA all take that value.
            int singerRows = listHeight / 52;
            AppConfig2.PageSizes.SizeSetJ.size = singerRows;
            AppConfig2.PageSizes.SizeSetJ.total = AppConfig2.PageSizes.SizeSetJ.size * AppConfig2.PageSizes.SizeSetJ.multiplier;
            AppConfig2.PageSizes.SizeSetB.size = singerRows;
            AppConfig2.PageSizes.SizeSetB.total = AppConfig2.PageSizes.SizeSetB.size * AppConfig2.PageSizes.SizeSetB.multiplier;
            AppConfig2.PageSizes.SizeSetA.size = singerRows;
            AppConfig2.PageSizes.SizeSetA.total = AppConfig2.PageSizes.SizeSetA.size * AppConfig2.PageSizes.SizeSetA.multiplier;

            // SizeSetC uses a 139 dp row after a fixed 110 dp: (720 − 110) / 139 = 4, and its
            // total is 4 × 3 = 12.
            AppConfig2.PageSizes.SizeSetC.size = (screenHeight - 110 - offsetHeight) / 139;
            AppConfig2.PageSizes.SizeSetC.total = AppConfig2.PageSizes.SizeSetC.size * AppConfig2.PageSizes.SizeSetC.multiplier;

            // The local screenHeight drops by 146 before SizeSetF, so the example gives 574 / 150
            // = 3 rows. Nothing later in the method reads screenHeight.
            screenHeight -= 146;
            AppConfig2.PageSizes.SizeSetF.size = (screenHeight - offsetHeight) / 150;
            AppConfig2.PageSizes.SizeSetF.total = AppConfig2.PageSizes.SizeSetF.size * AppConfig2.PageSizes.SizeSetF.multiplier;
        } else {
            if (!AppConfig2.songConfig.ui.navigationBar) {
                // The multi-column layout reserves 50 dp at the top when there is no navigation
                // bar.
                topPadding = 50;
            }

            // This branch sets no columns, so each pageSize below uses whatever columns value
            // AppConfig2.PageSizes already holds. For example, on 720dp without a navigation bar,
            // topPadding is 50 and (720 - 211) / 60 = 8 rows.
            int listRows = (screenHeight - (topPadding + 161) - offsetHeight) / 60;
            AppConfig2.PageSizes.SizeSetH.size = listRows;
            AppConfig2.PageSizes.SizeSetH.total = AppConfig2.PageSizes.SizeSetH.size * AppConfig2.PageSizes.SizeSetH.multiplier;

            AppConfig2.PageSizes.SizeSetI.size = listRows;
            AppConfig2.PageSizes.SizeSetI.total = AppConfig2.PageSizes.SizeSetI.size * AppConfig2.PageSizes.SizeSetI.multiplier;

            AppConfig2.PageSizes.SizeSetK.size = listRows;
            AppConfig2.PageSizes.SizeSetK.total = AppConfig2.PageSizes.SizeSetK.size * AppConfig2.PageSizes.SizeSetK.multiplier;

            AppConfig2.PageSizes.SizeSetD.size = listRows;
            AppConfig2.PageSizes.SizeSetD.total = AppConfig2.PageSizes.SizeSetD.size * AppConfig2.PageSizes.SizeSetD.multiplier;

            // In the same 720 dp example, SizeSetL gives (720 − 321) / 60 = 6 rows.
            AppConfig2.PageSizes.SizeSetL.size = (screenHeight - (topPadding + 271) - offsetHeight) / 60;
            AppConfig2.PageSizes.SizeSetL.total = AppConfig2.PageSizes.SizeSetL.size * AppConfig2.PageSizes.SizeSetL.multiplier;

            // Singer-style rows here are 54 dp: (720 − 169) / 54 = 10.
            AppConfig2.PageSizes.SizeSetJ.size = (screenHeight - (topPadding + 119) - offsetHeight) / 54;
            AppConfig2.PageSizes.SizeSetJ.total = AppConfig2.PageSizes.SizeSetJ.size * AppConfig2.PageSizes.SizeSetJ.multiplier;

            // SizeSetB ignores topPadding: (720 − 140) / 52 = 11, while SizeSetA with padding
            // gives (720 − 190) / 52 = 10.
            AppConfig2.PageSizes.SizeSetB.size = (screenHeight - 140 - offsetHeight) / 52;
            AppConfig2.PageSizes.SizeSetB.total = AppConfig2.PageSizes.SizeSetB.size * AppConfig2.PageSizes.SizeSetB.multiplier;

            AppConfig2.PageSizes.SizeSetA.size = (screenHeight - (topPadding + 140) - offsetHeight) / 52;
            AppConfig2.PageSizes.SizeSetA.total = AppConfig2.PageSizes.SizeSetA.size * AppConfig2.PageSizes.SizeSetA.multiplier;

            // SizeSetC uses a 118 dp row: (720 − 171) / 118 = 4.
            AppConfig2.PageSizes.SizeSetC.size = (screenHeight - (topPadding + 121) - offsetHeight) / 118;
            AppConfig2.PageSizes.SizeSetC.total = AppConfig2.PageSizes.SizeSetC.size * AppConfig2.PageSizes.SizeSetC.multiplier;

            // topPadding becomes 213, so SizeSetF gets (720 − 213) / 150 = 3 rows.
            topPadding += 163;
            AppConfig2.PageSizes.SizeSetF.size = (screenHeight - topPadding - offsetHeight) / 150;
            AppConfig2.PageSizes.SizeSetF.total = AppConfig2.PageSizes.SizeSetF.size * AppConfig2.PageSizes.SizeSetF.multiplier;
        }
    }

    private void initPreload() {
        // Nothing is scheduled when data preloading is off.
        if (!AppConfig2.songConfig.data.dataPreload) {
            return;
        }

        // The delay in seconds comes from the device manager; it is logged and then used as the
        // timer length.
        int secs = playerManagerProvider.get().getPreloadDelay();
        Logger2.i("preloadData delay for %ds", secs);
        // The timer runs on RxJava's default computation scheduler, so preloadData is called off
        // the main thread. A timer error is ignored.
        Observable.timer(secs, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        Logger2.i("preloadData now");
                        // 触发数据预加载
                        songRecord.preloadData();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void initNetworkButton() {
        networkStatusButton = (OttNetworkStatusButton) findViewById(R.id.button_network_status);
        // The layout may lack the button; then nothing is bound and the network callbacks find the
        // field null.
        if (networkStatusButton != null) {
            networkStatusButton.setEnabled(true);

            bindNetworkButton();
            // The initial icon comes from the static networkConnected flag and the network type
            // seen now; later changes arrive through onNetConnected and onNetDisconnected.
            networkStatusButton.setStatus(AppConfig2.networkConnected, HostUtils.getNetworkType(hostActivity));
            networkStatusButton.setVisibility(AppConfig2.songConfig.ui.showNetStatusButton
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    public void bindNetworkButton() {
        // Requires networkStatusButton to be set; initNetworkButton calls this only after its null
        // check.
        networkStatusButton.setOnClickListener(this::onNetworkStatusClick);
    }

    private void onNetworkStatusClick(View view) {
        // The entry tag is recorded before any navigation.
        songRecord.setEntryTag("button_network_status");

        // If the settings page is not open yet, it is opened first and the network page follows in
        // the callback; otherwise the network page opens right away.
        if (findFragment(OttSettingsFragment.class) == null) {
            routerViewHelper.openSettingsThen(() -> applyNetworkStatus());
        } else {
            applyNetworkStatus();
        }
    }

    private void applyNetworkStatus() {
        // With statusIconSysWifi off, the in-app network settings open inside the home pager; with
        // it on, the overload that takes the host activity is used.
        if (!AppConfig2.songConfig.network.statusIconSysWifi) {
            fragmentWatcher.openNetworkSettings(homePagerFragment, false);
        } else {
            fragmentWatcher.openNetworkSettings(hostActivity);
        }
    }

    private void initUdisk() {
        if (AppConfig2.songConfig.supportUDiskPlay) {
            udiskView = findViewById(R.id.image_udisk);
            if (udiskView != null) {
                // Starting visibility comes from the devices present now; later changes come
                // through setUdiskList in initView.
                udiskView.setVisibility(songRecord.getCurrentUdisks().size() > 0 ? View.VISIBLE : View.GONE);
                bindUdiskClick();
            }
        }
    }


    private void onUdiskClick(View view) {
        // Opens the local movie list inside the home pager.
        fragmentWatcher.openLocalMovies(homePagerFragment);
    }

    public void bindUdiskClick() {
        // Requires udiskView to be non-null; initUdisk calls this only inside its null check.
        udiskView.setOnClickListener(this::onUdiskClick);
    }

    private void initBatteryIcon() {
        // The method runs at startup and again on EventShowBatteryUpdate, so it has to cope with a
        // monitor that is already running.
        ImageView batteryImageView = (ImageView) findViewById(R.id.image_battery);
        if (batteryImageView != null) {
            if (AppConfig2.songConfig.ui.showBattery) {
                batteryImageView.setVisibility(View.VISIBLE);
                // An existing monitor is stopped before a new one is created, so repeated calls
                // leave one monitor registered.
                if (batteryMonitor != null) {
                    batteryMonitor.stop(hostActivity);
                }
                batteryMonitor = new BatteryMonitor();
                batteryMonitor.start(hostActivity, (level, charging) -> {
                    // Levels map to five icons in a charging and a non-charging set. For example,
                    // 80 gives four bars, 75 gives three (the test is > 75), 10 gives one (>= 10),
                    // and 9 gives the low icon.
                    if (charging) {
                        if (level > 75) {
                            batteryImageView.setImageResource(R.drawable.ic_battery_charge_four);
                        } else if (level > 50) {
                            batteryImageView.setImageResource(R.drawable.ic_battery_charge_three);
                        } else if (level > 25) {
                            batteryImageView.setImageResource(R.drawable.ic_battery_charge_two);
                        } else if (level >= 10) {
                            batteryImageView.setImageResource(R.drawable.ic_battery_charge_one);
                        } else {
                            batteryImageView.setImageResource(R.drawable.ic_battery_charge_low);
                        }
                    } else {
                        if (level > 75) {
                            batteryImageView.setImageResource(R.drawable.ic_battery_four);
                        } else if (level > 50) {
                            batteryImageView.setImageResource(R.drawable.ic_battery_three);
                        } else if (level > 25) {
                            batteryImageView.setImageResource(R.drawable.ic_battery_two);
                        } else if (level >= 10) {
                            batteryImageView.setImageResource(R.drawable.ic_battery_one);
                        } else {
                            batteryImageView.setImageResource(R.drawable.ic_battery_low);
                        }
                    }
                    return null;
                });
            } else {
                // When the battery is disabled, the icon is hidden and the monitor is stopped and
                // dropped, so a later enable creates a new one.
                batteryImageView.setVisibility(View.GONE);
                if (batteryMonitor != null) {
                    batteryMonitor.stop(hostActivity);
                    batteryMonitor = null;
                }
            }
        }
    }


    /**
     * 设置房间服务
     */
    private void initRoomService() {
        // Room service shows when either isFeatureL or storeSupportLt is true. Otherwise an
        // existing button is hidden; on the first call the field is still null, so nothing is
        // hidden.
        if (!AppConfig2.isFeatureL() && !AppConfig2.storeSupportLt) {
            if (roomServiceButton != null) {
                roomServiceButton.setVisibility(View.GONE);
            }
            return;
        }

        // From here on button_room_service must exist in the layout, because the cast result is
        // used without a null check.
        roomServiceButton = (OttRoomServiceButton) findViewById(R.id.button_room_service);
        roomServiceButton.setVisibility(View.VISIBLE);
        // Both the call and the cancel clicks open the panel with the current call types; the
        // panel then decides what to do.
        roomServiceButton.setClickListener(new OttRoomServiceButton.OnServiceClickListener() {
            @Override
            public void onCallClick() {
                roomServiceCtrl.show(roomServiceManager.getCallTypes());
            }

            @Override
            public void onCancelClick() {
                roomServiceCtrl.show(roomServiceManager.getCallTypes());
            }
        });

        // Each pass through this point creates a new panel and replaces the old field, for example
        // when EventStoreSupportLtUpdate calls this method again.
        roomServiceCtrl = new RoomServicePanel(getContext());
        roomServiceCtrl.setListener(new RoomServicePanelBase.Listener() {
            @Override
            public void onCall(CallType callType) {
                Logger2.d("Main BoxCtrl roomService onCall: %s", callType.getServiceName());
                // The call is made by service name with the flags true and false; cancel uses the
                // same flags.
                roomServiceManager.callRoomService(callType.getServiceName(), true, false);
            }

            @Override
            public void onCancel(CallType callType) {
                Logger2.d("Main BoxCtrl roomService onCancel: %s", callType.getServiceName());
                roomServiceManager.cancelRoomService(callType.getServiceName(), true, false);
            }
        });

        // State changes come back through stateCallback, which refreshes the button and panel.
        roomServiceManager.setListener(stateCallback);
    }

    /**
     * Room-service state callback. Each method hands its view work to post, because the manager
     * can call it off the main thread.
     */
    private StateCallback stateCallback = new StateCallback() {
        @Override
        public void onReset() {
            Logger2.d("callStatus onCallService");

            post(this::startCallService);
        }

        private void startCallService() {
            // State 1 is set on reset, and the panel reloads the call types.
            roomServiceButton.setState(1);
            roomServiceCtrl.refresh(roomServiceManager.getCallTypes());
        }

        @Override
        public void onToggle(boolean isCalling) {
            Logger2.d("callStatus onCancelService isCalling: %s", isCalling);

            post(() -> cancelCallService(isCalling));
        }

        private void cancelCallService(boolean isCalling) {
            // A toggle sets state 1 while calling and 0 otherwise, then reloads the panel.
            roomServiceButton.setState(isCalling ? 1 : 0);
            roomServiceCtrl.refresh(roomServiceManager.getCallTypes());
        }

        @Override
        public void onError(String message) {
            post(() -> showCallMessage(message));
        }

        private void showCallMessage(String message) {
            // Errors appear as a toast with the manager's message.
            ToastUtils.show(getContext(), message);
        }
    };


    @Override
    public void onResumeUi() {
        // The base resume runs first; this fragment then registers itself as the network listener.
        super.onResumeUi();

        // 注册网络状态监听
        ContextInitializer.register(this);
    }

    @Override
    public boolean onBackPressed() {
        // The base class handles the key, but this method returns false whatever the base result
        // is.
        super.onBackPressed();
        return false;
    }

    @Override
    public void onStopUi() {
        super.onStopUi();

        // Memory trimming happens only when isFeatureL is true: helper updates pause, Glide's
        // memory cache is cleared and a GC is requested.
        if (AppConfig2.isFeatureL()) {
            routerViewHelper.pauseUpdates();

            // Glide's clearMemory has to run on the main thread, which is where this lifecycle
            // callback is delivered.
            Glide.get(hostActivity).clearMemory();

            // 清除内存
            System.gc();
        }
    }

    @Override
    public void onStartUi() {
        super.onStartUi();

        // This unregisters the network listener. onResumeUi registers the listener again.
        // 注销网络状态监听
        ContextInitializer.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Teardown after the base class: helper views, the AI manager, the floating window and the
        // battery monitor are released.
        super.onDestroyView();

        routerViewHelper.release();

        aiManager.release();

        floatWindowManager.hide();

        if (batteryMonitor != null) {
            // The battery monitor is stopped but the field keeps the object; a later
            // initBatteryIcon stops it again before making a new one.
            batteryMonitor.stop(hostActivity);
        }
    }


    private void initRecorder() {
        FrameLayout videoViewContainer = (FrameLayout) findViewById(R.id.video_view_container);
        // The overlay is attached to video_view_container before init; the fragment is passed
        // twice as its listener arguments.
        lyricView.attachContainer(videoViewContainer);
        lyricView.init(hostActivity, songRecord.getPlayerConfig(), this, this);

        // Pay-sing mode builds four named observers so applyPaySingLicense can remove and re-add
        // them as the license changes; other modes only show the mobile QR code.
        if (AppConfig2.songConfig.paySing) {
            // Each observer is kept in a local variable because LiveData removes observers by
            // identity; writing a new lambda later would not match.
            Observer paySingTextObserver = (Observer<String>) s -> showPaySingText(s);
            Observer payHintObserver = (Observer<String>) s -> showPayHint(s);
            Observer qrcodeObserver = (Observer<MobileQrcode>) qrcode -> showPayQrcode(qrcode);
            Observer rechargeOptionObserver = (Observer<PaysingRechargeOption>) option -> showRechargeOption(option);

            // The QR code observer is registered first; the first license emission removes it
            // again in applyPaySingLicense.
            songRecord.getMobileQrcode().observe(this, qrcodeObserver);
            // Every license emission re-runs applyPaySingLicense with the same four observer
            // objects.
            opDataFactory.getLicenseLiveData().observe(this, license -> applyPaySingLicense(qrcodeObserver,
                    rechargeOptionObserver, payHintObserver, paySingTextObserver, license));

            // The pay amount is observed for the life of the fragment, whatever the license state.
            songRecord.getPayAmount().observe(this, s -> showPayAmount(s));
        } else {
            // Without pay-sing, the QR code goes straight to the overlay.
            songRecord.getMobileQrcode().observe(this, qrcode -> showQrcode(qrcode));
        }
    }

    private void showPaySingText(String s) {
        lyricView.showPayText(s);
    }

    private void showPayHint(String s) {
        lyricView.showPayText(s);
    }

    private void showPayQrcode(MobileQrcode qrcode) {
        // The QR code's qrcode string is shown as pay text, the same as the two text observers.
        lyricView.showPayText(qrcode.qrcode);
    }

    private void showRechargeOption(PaysingRechargeOption option) {
        // The pay overlay and panel are hidden before the recharge page opens with freshly built
        // OpData.
        lyricView.setPayVisible(false);
        lyricView.hidePayPanel();
        fragmentWatcher.showRecharge(true, buildOpData());
    }

    private void applyPaySingLicense(Observer qrcodeObserver, Observer rechargeOptionObserver,
                                     Observer payHintObserver, Observer paySingTextObserver, License license) {
        // A remaining license of 0 locks the room. When time_to_clear_room is 0 as well, the room
        // is cleared and disconnected; any non-zero remaining value unlocks the room.
        if (license.license_remain == 0L) {
            roomStateManager.lock();

            if (license.time_to_clear_room == 0L) {
                songRecord.clearRoom();
                songRecord.disconnectRoom();
            }
        } else {
            roomStateManager.unlock();
        }

        // Both the QR code and the recharge observers are removed on each emission, and the branch
        // below re-adds what this license state needs.
        songRecord.getMobileQrcode().removeObserver(qrcodeObserver);

        opDataFactory.getRechargeOption().removeObserver(rechargeOptionObserver);
        // A license that is not activated shows the activation view and starts observing the pay
        // hint.
        if (!license.isActivated()) {
            lyricView.showActivation(opDataFactory.getActivation());

            songRecord.getPayHint().observe(this, payHintObserver);
        } else {
            lyricView.showPayPanel();

            // Removing before observing keeps a single registration of the pay text observer
            // across repeated emissions.
            songRecord.getPaySingText().removeObserver(paySingTextObserver);
            songRecord.getPaySingText().observe(this, paySingTextObserver);

            // With a valid VIP, the pay view, its timer and the remaining time show; otherwise the
            // recharge option is observed so the recharge page can open.
            if (license.isVipValid()) {
                lyricView.setPayVisible(true);
                lyricView.startPayTimer();
                lyricView.setLicenseRemain(license.license_remain, license.time_to_clear_room);
            } else {
                opDataFactory.getRechargeOption().observe(this, rechargeOptionObserver);
            }
        }
    }

    private void showPayAmount(String amount) {
        lyricView.showPayAmount(amount);
    }

    private void showQrcode(MobileQrcode qrcode) {
        lyricView.showQrcode(qrcode);
    }

    private void initTitleTexts() {
        // With showDownload on, the play tip goes to the title bar. Separately, when pay-sing is
        // off, the same tip also goes to the overlay, so a tip can have zero, one or two
        // observers.
        boolean showDownload = AppConfig2.songConfig.ui.showCurrentAndDownloadInMain;
        currentPlayTipView = (MuseTextView) findViewById(R.id.text_current_play_tip);
        if (showDownload) {
            songRecord.getCurrentPlayTip().observe(this, icp -> showCurrentPlay(icp));
        }
        if (!AppConfig2.songConfig.paySing) {
            songRecord.getCurrentPlayTip().observe(this, icp -> showCurrentPlayHint(icp));
        }

        currentDownloadTipView = (MuseTextView) findViewById(R.id.text_current_download_tip);
        currentDownloadSpeedTipView = (MuseTextView) findViewById(R.id.text_current_download_speed_tip);

        // 下载信息
        songRecord.setDownloadingInfoListener(info -> onDownloadingInfo(showDownload, info));
    }

    private void showCurrentPlay(PlayTip song) {
        // Title and subtitle are joined by two tab characters.
        StringBuilder leftTxt = new StringBuilder().append(song.title).append("\t\t").append(song.subtitle);
        currentPlayTipView.setText(leftTxt);
    }

    private void showCurrentPlayHint(PlayTip playTip) {
        lyricView.showPlayTip(playTip);
    }

    private void onDownloadingInfo(boolean showDownload, DownloadingInfo info) {
        // The callback's thread is not fixed, so the view update goes through post.
        post(() -> applyDownloadingInfo(info, showDownload));
    }

    private void applyDownloadingInfo(DownloadingInfo info, boolean showDownload) {
        if (info != null) {
            // The title-bar download text and speed change only when showDownload is on; the
            // overlay update below runs in both cases.
            if (showDownload) {
                currentDownloadTipView.setText(info.infoAndProgress);

                // An empty speed hides the speed label if it is visible. A non-empty one sets the
                // text and shows the label only when showDownloadSpeed allows it.
                if (!TextUtils.isEmpty(info.speed)) {
                    currentDownloadSpeedTipView.setText(info.speed);

                    if (AppConfig2.songConfig.ui.showDownloadSpeed
                            && currentDownloadSpeedTipView.getVisibility() == View.GONE) {
                        currentDownloadSpeedTipView.setVisibility(View.VISIBLE);
                    }
                } else if (currentDownloadSpeedTipView.getVisibility() == View.VISIBLE) {
                    currentDownloadSpeedTipView.setVisibility(View.GONE);
                }
            }

            Media media = playbackController.getCurrentMedia();
            // playing is true only when the download is for the media now playing; a null current
            // media gives false.
            boolean playing = media != null && TextUtils.equals(info.mediaId, media.getMediaId());
            lyricView.showDownloading(playing, info.infoAndProgress, info.speed);
        } else {
            // A null info clears both title labels, hides the speed label and tells the overlay
            // that nothing is downloading.
            currentDownloadTipView.setText("");
            currentDownloadSpeedTipView.setText("");
            currentDownloadSpeedTipView.setVisibility(View.GONE);

            lyricView.showDownloading(false, "", "");
        }
    }

    // 初始化工具栏
    private void initCtrlLayout() {
        ctrlLayoutSmall = (CtrlLayout) findViewById(R.id.ctrl_layout_small);
        // isFeatureN switches the control bar to small mode before its expanded state is set.
        if (AppConfig2.isFeatureN()) {
            ctrlLayoutSmall.setSmallMode();
        }

        // The bar starts in the expanded or collapsed state that playbackController reports.
        if (playbackController.isCtrlExpanded()) {
            ctrlLayoutSmall.expand();
        } else {
            ctrlLayoutSmall.collapse();
        }

        routerViewHelper.bindCtrlLayout(ctrlLayoutSmall);
    }

    private void initKeyboardView() {
        ConstraintLayout container = (ConstraintLayout) findViewById(R.id.keyboard_view);
        // The keyboard container goes to the helper, which owns its behaviour.
        routerViewHelper.bindKeyboard(container);
    }

    /**
     * 录音控制
     */
    private void initRecorderFallback() {
        // On a device without recording support, AI is disabled and no recorder starts.
        if (playerManagerProvider.get().isRecordUnsupported()) {
            Logger2.e("OttMain recorder 设备不支持录音");

            aiManager.disable();
            return;
        }

        Logger2.d("OttMain recorder init");
        // The AI availability and wake-up flags are written to static config before they are read
        // in the condition below.
        AppConfig2.AiConfig.miAiAvailable = AiSupportChecker.isSupported();
        AppConfig2.AiConfig.wakeupOn = songRecord.isWakeupEnabled();

        // 启动录音
        if (AppConfig2.AiConfig.isMiAi()
                || AppConfig2.songConfig.song.score
                || (AppConfig2.AiConfig.isWakeupOn() && DeviceManager.isWakeupSupported())
        ) {
            Logger2.d("OttMain recorder start");
            // Scoring picks 36000 and otherwise 48000. A high-rate device then forces 48000, and a
            // low-rate device forces 36000 last. For example, scoring on a high-rate device gives
            // 48000, unless the device also reports low rate.
            int sampleRate = AppConfig2.songConfig.song.score ? 36000 : 48000;
            sampleRate = !DeviceManager.isHighSampleRate() ? sampleRate : 48000;
            sampleRate = DeviceManager.isLowSampleRate() ? 36000 : sampleRate;
            // Channel reversal follows the stored store setting and defaults to false when no
            // store is saved.
            boolean reverse = databaseAccess.getStore() != null ? databaseAccess.getStore().isReverseDefaultRecordChannel() : false;

            AudioRecorder.getInstance().init(getActivity(), "sdm", songRecord.getRecordChannel(), sampleRate, reverse);
            AudioRecorder.getInstance().start();
            // Song recording starts only when the record feature is on, after the audio recorder
            // has started.
            if (AppConfig2.songConfig.song.record) {
                songRecordManager.init();
                songRecordManager.start();
            }
        }
    }

    /**
     * Singer-similarity tracker. It receives scoreListener as its callback and is fed live scores
     * and start and stop calls from scoreListener.
     */
    SingerSimilar singerSimilar;

    // 延时注册语音助手回调
    private void initSingerSimilar() {
        // After a 5-second timer on RxJava's computation scheduler, the AI manager is attached to
        // the current activity and each listener below is installed. getActivity() can be null if
        // the fragment has detached by then.
        Observable
                .timer(5L, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        aiManager.attach(getActivity());
                        aiManager.setActionListener(answerListener);

                        aiManager.setDialogListener(textListener);

                        aiManager.setAudioListener(audioStateListener);
                        aiManager.setAudioDataListener(audioListener);

                        aiManager.setReleaseListener(refreshHome);

                        // The song listener goes to songNameHelper rather than to the AI manager.
                        songNameHelper.setSongListener(songListener);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void initScoreIcons() {
        // Pitch detection starts when scoring or sing-guide is on; with both off, nothing is set
        // up.
        if (!AppConfig2.songConfig.song.score && !AppConfig2.songConfig.song.singGuide) {
            return;
        }

        // The detector takes its sample rate and frame size from ScoreEngine; the sample rate is
        // passed in two argument positions.
        PitchDetector.getInstance().init(getActivity(),
                ScoreEngine.getInstance().getSampleRate(),
                ScoreEngine.getInstance().getFrameSize(),
                ScoreEngine.getInstance().getSampleRate());
        PitchDetector.getInstance().setListener(new PitchDetector.Listener() {
            @Override
            public void onVolume(int volume) {
                ScoreEngine.getInstance().setVolume(volume);

                // Any volume above 0 counts as sound for the mic detector; header volumes must
                // pass MicSoundDetector.isLoudEnough first.
                if (volume > 0) {
                    micSoundDetector.detectSound();
                }
            }

            @Override
            public void onHeaderVolume(int headerVolumeType, int volume) {
                if (MicSoundDetector.isLoudEnough(headerVolumeType, volume)) {
                    micSoundDetector.detectSound();
                }
            }
        });
        PitchDetector.getInstance().start();
    }

    private void initScoreListeners() {
        if (!AppConfig2.songConfig.song.score) {
            return;
        }

        // Score mode 2 disables scoring and mode 1 turns on pro mode. For example, mode 0 gives
        // enabled with pro mode off. Fast mode is on unless isFeatureO.
        int scoreType = songRecord.getScoreMode();
        AppConfig2.ScoreConfig.enabled = scoreType != 2;
        ScoreSettings.proMode = scoreType == 1;
        ScoreSettings.fastMode = !AppConfig2.isFeatureO();
        Logger2.d("OttMain isScoreEnable: %s, isProMode: %s", AppConfig2.ScoreConfig.enabled, ScoreSettings.proMode);

        // The mode controller reports finished scores through scoreModeCallback, which leads to
        // reportScore.
        scoreModeController.init();
        scoreModeController.setScoreCallback(scoreModeCallback);

        ScoreEngine.getInstance().init();
        // The engine's listener and the singer-similarity callback are set before the engine is
        // enabled, so early score events have a listener.
        ScoreEngine.getInstance().setListener(scoreListener);
        singerSimilar.setCallback(scoreListener);

        if (AppConfig2.ScoreConfig.enabled) {
            ScoreEngine.getInstance().enable();
        }
        ScoreSound.getInstance().init(hostActivity);

        // When recording is disabled, song recording is stopped after the score setup.
        if (!AppConfig2.isRecordingEnabled()) {
            songRecordManager.stop();
        }
    }

    private void initScoreHooks() {
        micSoundDetector.setListener(new MicSoundDetector.Listener() {
            @Override
            public void onShowMicHint() {
                // Mic hint show and hide are posted because the detector can call from the audio
                // thread.
                post(this::resetScoreHook);
            }

            private void resetScoreHook() {
                lyricView.showMicHint();
            }

            @Override
            public void onHideMicHint() {
                post(this::clearScoreHook);
            }

            private void clearScoreHook() {
                lyricView.hideMicHint();
            }

            @Override
            public void onSwitchAccompaniment() {
                // Track switches from the mic detector pass false; AI voice commands pass true.
                playbackController.switchAccompaniment(false);
            }

            @Override
            public void onSwitchOriginal() {
                playbackController.switchOriginal(false);
            }
        });
    }

    // 启动后检查授权及新版本提示
    private void initMidiHooks() {
        // After 10 seconds the license is fetched, and the result is handled on the main thread.
        Observable
                .timer(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .flatMap(this::createLicenseCheck)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<License>() {
                    @Override
                    public void onNext(License response) {
                        // A version tip applies only to an activated, non-pay-sing license when
                        // the stored version code is lower than the running one.
                        if (response.isActivated() && !AppConfig2.songConfig.paySing
                                && databaseAccess.getLastVersionCode() < AppConfig2.versionCode) {
                            // Example: stored 100, running 101. If the tip has not been shown, it
                            // is shown now. If the shown flag is already set, 101 is stored and
                            // the flag reset, so the next check finds 101 < 101 false.
                            if (!databaseAccess.hasShownVersionTip()) {
                                routerViewHelper.showNewVersionTip(true);
                            } else {
                                databaseAccess.setLastVersionCode(AppConfig2.versionCode);
                                databaseAccess.setVersionTipShown(false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private ObservableSource<License> createLicenseCheck(Long aLong) {
        // The timer tick is ignored; each tick becomes one license fetch with false.
        return opDataFactory.fetchLicense(false);
    }

    private void initAppUpdateCheck() {
        // The download list listener clears the model's downloading media once no item in the list
        // is still in status 1.
        songRecord.setDownloadListListener(new DownloadListListener() {
            @Override
            public void onDownloadListChanged(List<Media> list) {
                if (list != null) {
                    for (Media media : list) {
                        // Any item with download status 1 ends the scan early and keeps the
                        // current downloading media; a null or empty list clears it.
                        if (media != null && media.getDownloadStatus() == 1) {
                            // 仍有下载中的歌曲
                            return;
                        }
                    }
                }

                songRecord.setDownloadingMedia((Media) null);
            }
        });
    }

    private void startUpgradeFlow() {
        // The app-store flow runs only on desktop builds; elsewhere a forced exit does nothing
        // more here.
        if (AppConfig2.songConfig.isDesktop) {
            appModule.setListener(new AppStoreListener() {
                @Override
                public void onSuccess(Pkg pkg) {
                    Logger2.d("OttMain AppStore onSuccess: %s", pkg.getName());

                    // A dialog that is still showing is hidden before a new one replaces it, so
                    // two confirmations never stack.
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.hide();
                    }

                    confirmDialog = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                            .setLayout(R.layout.ott_dialog_confirm)
                            .setMessage(R.string.appstore_open_hint, pkg.getName())
                            .setCancelable(true)
                            .showCancel()
                            .setOnConfirm(dialog -> confirmInstall(pkg, dialog))
                            .build();

                    confirmDialog.show();
                }

                private void confirmInstall(Pkg pkg, Dialog dialog) {
                    // Confirming opens the package through appModule; the dialog object is not
                    // dismissed here.
                    appModule.openApp(pkg);
                }
            });

            // The app center loads here only if runLazyInit did not already load it under the
            // appCenter flag.
            if (!AppConfig2.songConfig.ui.appCenter) {
                appModule.loadAppCenter();
            }

            innerAppChecker.checkApps();
        }
    }

    /**
     * Holds the latest app-store confirmation so the next success can hide it.
     */
    private ConfirmDialog confirmDialog;

    private void initPlaylistAdvert() {
        if (AppConfig2.songConfig.ui.playlistAdvert) {
            Logger2.d("PlaylistAdvert initPlaylistAdvert");
            // Adverts are ensured once at startup when playlistAdvert is on.
            playlistAdvertManager.ensureAdverts();
        }
    }

    private void initAgeTest() {
        if (!AppConfig2.songConfig.ui.ageTest) {
            return;
        }

        // The age test is prepared right away, and the decision waits 45 seconds.
        songRecord.prepareAgeTest();
        Observable
                .timer(45L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // If a test is needed, the check starts, the callback is set and the test
                        // runs; otherwise the model is told to skip it.
                        if (songRecord.needAgeTest()) {
                            Logger2.d("OttMain AgeTest start check...");

                            songRecord.startAgeTestCheck();

                            songRecord.setAgeTestCallback(this::startAgeTest);

                            songRecord.runAgeTest();
                        } else {
                            Logger2.d("OttMain not need AgeTest");
                            songRecord.skipAgeTest();
                        }
                    }

                    private void startAgeTest() {
                        Logger2.d("OttMain AgeTest start");
                        // When the test starts, its page opens and the host activity finishes, if
                        // one is still attached.
                        fragmentWatcher.openAgeTest(getContext());
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void initPlayerMonitor() {
        // Nothing is monitored on a single screen.
        if (!AppConfig2.isMultiScreen()) {
            return;
        }

        // The monitor is started before its listener is set; both results are posted to the main
        // thread.
        playerMonitor.start();
        playerMonitor.setListener(new PlayerMonitor.Listener() {
            @Override
            public void onServerConnected() {
                Logger2.d("PlayerMonitor onServerConnected");

                post(this::onConnected);
            }

            private void onConnected() {
                lyricView.hideServerError();
            }

            @Override
            public void onServerNotConnect() {
                Logger2.e("PlayerMonitor onServerNotConnect");

                post(this::onNotConnected);
            }

            private void onNotConnected() {
                lyricView.showServerError(getString(R.string.monitor_server_not_connect));
            }
        });
    }

    private void initEqualizer() {
        if (AppConfig2.songConfig.audio.EQ) {
            audioEqManager.init();
        }
    }

    private void initTableBroadcast() {
        if (AppConfig2.songConfig.song.tableBroadcast) {
            TableBroadcastConfig tableBroadcastConfig = songRecord.getTableBroadcastConfig();
            // Three table-broadcast values are copied into static BroadcastConfig, so they reflect
            // the model's config at lazy-init time only.
            AppConfig2.BroadcastConfig.enabled = tableBroadcastConfig.isEnable();
            AppConfig2.BroadcastConfig.defaultOn = tableBroadcastConfig.isEnableTts();
            AppConfig2.BroadcastConfig.broadcastLimit = tableBroadcastConfig.getTtsVolume();
        }
    }

    private void initRotationCheck() {
        // No check happens when the model allows portrait.
        if (songRecord.isPortraitAllowed()) {
            return;
        }

        final RotationController rotation = new RotationController(systemCtrlManager);
        rotation.fetchRotation(new RotationController.RotationListener() {
            @Override
            public void onRotationChanged(String state) {
                Logger2.d("checkSupportPortrait get rotation success: %s", state);
                // A portrait or upside-down reading shows a notice and asks for landscape; the
                // outcome of that request is only logged.
                if ("portrait".equals(state) || "upsidedown".equals(state)) {
                    post(this::showPortraitDisabled);

                    rotation.setRotation("landscape", new RotationController.RotationErrorListener() {
                        @Override
                        public void onSuccess() {
                            Logger2.d("checkSupportPortrait set rotation success");
                        }

                        @Override
                        public void onFailure() {
                            Logger2.d("checkSupportPortrait set rotation failed");
                        }
                    });
                }
            }

            private void showPortraitDisabled() {
                routerViewHelper.showNotice(getString(R.string.device_disabled_portrait), "", false, true);
            }

            @Override
            public void onRotationError() {
                Logger2.d("checkSupportPortrait get rotation failed");
            }
        });
    }

    private void initUpgradeCheck() {
        // After 10 seconds the app restarts with false; the error path restarts too, so this
        // always ends in a restart unless the process ends first.
        Observable.timer(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        AppRestarter.restart(hostActivity, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppRestarter.restart(hostActivity, false);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    // 检查更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCheckUpgrade event) {
        // Multi-app builds hand the check to appHelper with an empty string; others use the in-app
        // upgrade manager.
        if (AppConfig2.songConfig.isMultiApp) {
            appHelper.checkUpgrade(true, "");
        } else {
            checkUpgradeManual();
        }
    }

    private void checkUpgradeManual() {
        Logger2.d("OttMain checkUpgradeManual");

        // Three outcomes: a latest-version toast, the upgrade dialog, or a failure toast.
        upgradeManager.checkManual(new UpgradeCheckListener() {
            @Override
            public void onNoUpgrade() {
                Logger2.d("OttMain upgradeManual onNoUpgrade");
                ToastUtils.show(hostActivity, R.string.check_upgrade_latest);
            }

            @Override
            public void onUpgrade(Pack data) {
                Logger2.d("OttMain upgradeManual onUpgrade");
                showUpgradeDialog(data);
            }

            @Override
            public void onError(String error) {
                Logger2.d("OttMain upgradeManual onError: %s", error);
                ToastUtils.show(hostActivity, R.string.check_upgrade_fail);
            }
        });
    }

    private void showUpgradeDialog(Pack data) {
        Logger2.d("OttMain showUpgradeDialog");

        // A forced package skips the confirmation and starts downloading at once.
        if (data.isForce()) {
            Logger2.d("OttMain start force upgrade");

            // 强制升级
            startUpgrade(data);
            return;
        }

        UpgradeConfirmDialog upgradeDialog = new UpgradeConfirmDialog(getContext());
        upgradeDialog.setListener(new UpgradeConfirmListener() {
            @Override
            public void onConfirm() {
                Logger2.d("OttMain confirm startUpgrade");

                // Confirm starts the download before dismissing the dialog; cancel only dismisses
                // it.
                startUpgrade(data);
                upgradeDialog.dismiss();
            }

            @Override
            public void onCancel() {
                Logger2.d("OttMain user cancel upgrade.");

                upgradeDialog.dismiss();
            }
        });

        upgradeDialog.show(data);
    }

    private void startUpgrade(Pack pack) {
        Logger2.d("OttMain startUpgrade");

        // 暂停播放
        playbackController.pause();

        try {
            // Any exception while building the dialog or starting the download, for example from
            // an empty package list, is printed and the upgrade does not start.
            final UpgradeProgressDialog progress = new UpgradeProgressDialog(getContext(), new UpgradeProgressDialog.Listener() {
                @Override
                public void onCancel() {
                    upgradeManager.cancel();
                }

                @Override
                public void onHide(Dialog dialog) {
                    // Hiding the dialog on a forced upgrade restarts the app; on an optional one
                    // it only hides the dialog.
                    if (pack.isForce()) {
                        AppRestarter.restart(hostActivity, false);
                    } else {
                        dialog.hide();
                    }
                }
            });

            progress.setPack(pack);
            progress.setMessage(getContext().getString(R.string.upgrade_start));
            progress.show();

            // The first package of the Pack is downloaded; any others are not used here.
            final Pkg pkg = pack.getPkgs().get(0);

            upgradeManager.download(pkg, pack.isForce(), new UpgradeDownloadListener() {
                @Override
                public void onProgress(long soFarBytes, long totalBytes) {
                    // The percent is computed in long arithmetic and then cast: 512 of 2048 bytes
                    // gives 25. A total of 0 or less shows 0 instead of dividing.
                    int percent = totalBytes > 0L ? (int) (100L * soFarBytes / totalBytes) : 0;
                    Logger2.d("OttMain upgrade onProgress soFar: %s, percent: %s", soFarBytes, percent);
                    progress.setProgress(percent);
                }

                @Override
                public void onRetry(int retryTimes) {
                    Logger2.d("OttMain upgrade onRetryDownload");
                    // The retry count is appended to the retry message.
                    progress.setMessage(getContext().getString(R.string.upgrade_retry) + retryTimes);
                }

                @Override
                public void onInstall(String fileName) {
                    Logger2.d("OttMain upgrade onInstall");

                    progress.setProgress(100);
                    progress.setMessage(getContext().getString(R.string.upgrade_installing));

                    // Progress is set to 100 before the install is requested. The dialog finishes
                    // unless silentInstall is on.
                    upgradeManager.install(pkg, fileName);

                    if (!AppConfig2.silentInstall) {
                        progress.finish();
                    }
                }

                @Override
                public void onError(String error) {
                    Logger2.e("OttMain upgrade onError: %s", error);
                    // The error text is formatted into the upgrade_error string, and the dialog
                    // closes 5 seconds later on the main thread, even if the timer itself errors.
                    String messageTxt = String.format(getContext().getString(R.string.upgrade_error), error);
                    progress.setMessage(messageTxt);

                    // 5秒后关闭
                    Observable.timer(5L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.Observer<Long>() {
                                @Override
                                public void onNext(Long aLong) {
                                    progress.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    progress.dismiss();
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                            });
                }

                @Override
                public void onCancel() {
                    Logger2.d("OttMain upgrade onCancel");
                    // A cancelled download just dismisses the dialog.
                    progress.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecordDb() {
        // The database version is checked on io and the result handled on the main thread; errors
        // are ignored.
        songRecord.checkDbVersion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<DbVcCheckResponse>() {
                    @Override
                    public void onNext(DbVcCheckResponse response) {
                        // A prompt appears only for an OK response whose result is 1, showing the
                        // current and the newest database version.
                        if (response.isOK() && response.result == 1) {
                            routerViewHelper.showDbUpdate(response.db_vc, response.newest_db_vc);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void initOrderReport() {
        // Triggers a single report through the lazily created reporter.
        songRecordStoreProvider.get().report(hostActivity);
    }

    @Override
    public void onNetDisconnected() {
        // The static connected flag is updated only when the button exists.
        OttNetworkStatusButton button = networkStatusButton;
        if (button != null) {
            button.showDisconnected();
            AppConfig2.networkConnected = false;
        }
    }

    @Override
    public void onNetConnected(NetworkInfo network) {
        Logger2.i("OttMain onNetConnected");

        OttNetworkStatusButton button = networkStatusButton;
        if (button != null) {
            button.showConnected(network);

            AppConfig2.networkConnected = true;
        }

        // Reconnecting repeats the auth refresh check without installing the server callback
        // again, then restarts AI and refreshes the room config.
        setupPermissions(false);

        aiManager.start();

        songRecord.refreshRoomConfig();
    }

    @Override
    public void onRoomOpened() {
        Logger2.d("roomStatus onOpenRoom");

        // Room state is cleared before reconnecting, so an opened room starts from an empty state.
        songRecord.clearRoom();
        songRecord.connectRoom();

        // isFeatureL also resets room songs, starts AI and tells the controller that the room
        // opened.
        if (AppConfig2.isFeatureL()) {
            songRecord.resetRoomSongs();

            aiManager.start();

            playbackController.onRoomOpen();
        }

        songRecord.onRoomOpened();
        songRecord.setRoomActive(true);

        // Opening sends message code 2 to the base handler; closing sends 1.
        messageHandler.sendEmptyMessage(2);
    }

    @Override
    public void onRoomClosed() {
        Logger2.d("roomStatus onCloseRoom");

        // Closing clears and disconnects the room. The isFeatureL extras close the view model's
        // room, reset songs, refresh recommendations and reset the scene on the main thread.
        songRecord.clearRoom();
        songRecord.disconnectRoom();

        if (AppConfig2.isFeatureL()) {
            roomViewModel.closeRoom();

            songRecord.resetRoomSongs();

            playbackController.onRoomClose();

            songRecord.refreshRecommend(true);

            post(this::resetSceneLight);
        }

        songRecord.onRoomClosed();

        messageHandler.sendEmptyMessage(1);
    }

    private void resetSceneLight() {
        routerViewHelper.resetScene(true);
    }

    @Override
    public void onMediaListAdded(List<Media> songs) {
        // A null list counts as 0 ordered songs.
        routerViewHelper.setOrderCount(songs == null ? 0 : songs.size());
        // The first order marks the room inactive.
        if (songRecord.isFirstOrder()) {
            songRecord.setRoomActive(false);
        }
    }

    @Override
    public void onMediaListUpdated(List<Media> tv_playList) {

    }

    @Override
    public void onMediaCallback(String mediaId) {
        // The media id is forwarded to the overlay unchanged.
        lyricView.notifyMedia(mediaId);
    }

    @Override
    public void onPlayStateSync() {
        // Play state is synced from the model into the overlay, its player view and its lyric
        // panel.
        playbackController.syncPlayState(songRecord, lyricView,
                lyricView.getPlayerView(),
                lyricView.getLyricPanel());
    }

    @Override
    public OttHomePagerFragment getHomePager() {
        return homePagerFragment;
    }

    @Override
    public void onMediaAddedFromAi(Media media, boolean playNow, boolean showResultTipAi) {
        // AI results show in the overlay, and the order tab moves to index 0.
        lyricView.showAiResult(media, showResultTipAi);
        routerViewHelper.setOrderTab(0);
    }

    @Override
    public void onSceneChanged(boolean start) {

    }

    @Override
    public void onMediaStarted(Media media) {
        lyricView.onMediaStarted(media);
        // The score engine starts on each started media. Only Song instances are reported to
        // networkMonitor.
        ScoreEngine.getInstance().startSong(media);
        if (media instanceof Song) {
            networkMonitor.onMediaPlay(media);
        }
    }

    /** The IMax server hears when playback pauses and goes on (not when it stops). */
    @Override
    public void onPlayStateChanged(boolean playing) {
        if (playing) {
            networkMonitor.onResumePlay();
        } else if (playbackController.getCurrentMedia() != null) {
            networkMonitor.onPause();
        }
    }

    @Override
    public void onMediaPrepared(Media media) {
        lyricView.onMediaPrepared(media);
    }

    @Override
    public void onPlayNext() {
        lyricView.onPlayNext();
    }

    @Override
    public void onMediaCompleted(Media media) {
        lyricView.onMediaCompleted(media);
        ScoreEngine.getInstance().stop(true);
    }

    @Override
    public void onPlayerReleased() {
        lyricView.onPlayerReleased();
    }

    @Override
    public void onScreenMove(boolean isMoveToTV) {
        lyricView.setScreenMove(isMoveToTV);
    }

    @Override
    public void onHideUiChanged(boolean hideUiFromComment) {
        lyricView.setHideUi(hideUiFromComment);
    }

    @Override
    public void onVolumeDown() {
        // Volume down shows the volume view with true, volume up with false.
        routerViewHelper.showVolume(true);
    }

    @Override
    public void onVolumeUp() {
        routerViewHelper.showVolume(false);
    }

    @Override
    public void onSetVolume(int volume, boolean duck) {
        lyricView.setVolume(volume, duck);
    }

    @Override
    public void onRotationChanged(boolean mirror) {
        routerViewHelper.setMirror(mirror);
    }

    @Override
    public void onScreenMoveIn() {
        // External-recorder presentation changes are reported only on a single screen or on the
        // primary screen; presentation mode is set in every case.
        if (!AppConfig2.isMultiScreen() || AppConfig2.isPrimaryScreen) {
            if (playerManagerProvider.get().hasExternalRecorder()) {
                songRecord.onPresentationShown();
            }
        }

        playbackController.setPresentationMode(true);
    }

    @Override
    public void onScreenMoveOut() {
        if (!AppConfig2.isMultiScreen() || AppConfig2.isPrimaryScreen) {
            if (playerManagerProvider.get().hasExternalRecorder()) {
                songRecord.onPresentationHidden();
            }
        }

        playbackController.setPresentationMode(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOpenSearch event) {
        Logger2.i("EventOpenSearch");

        // The quick-search entry tag is recorded before the search page opens.
        songRecord.setEntryTag("button_quick_search");

        fragmentWatcher.openSearch(homePagerFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOpenOrderList event) {
        Logger2.i("EventOpenOrderList");

        fragmentWatcher.openOrderList(homePagerFragment);
    }

    /**
     * Used by startUpgradeFlow to check the inner apps.
     */
    InnerAppChecker innerAppChecker;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHideOverlay event) {
        routerViewHelper.showOverlay(false);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread rather than running it during the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(ErrorCodeEvent event) {
        // Only this one error code is handled, and it shows the broken-database message; other
        // codes are ignored.
        if (event.errCode == 20000009) {
            routerViewHelper.showErrorCode(R.string.code_db_data_broken);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SkinChangeEvent event) {
        Logger2.i("EventChangeSkin");

        // The panel may not exist if room service was never enabled, so it is checked for null;
        // the three text views are set in initTitleTexts.
        RoomServicePanel panel = roomServiceCtrl;
        if (panel != null) {
            panel.refreshSkin();
        }

        currentPlayTipView.refreshSkin();
        currentDownloadTipView.refreshSkin();
        currentDownloadSpeedTipView.refreshSkin();

        routerViewHelper.refreshSkin();

        // The floating window is hidden and shown again so it is rebuilt with the new skin.
        floatWindowManager.hide();
        floatWindowManager.show(hostActivity, (ViewGroup) findViewById(R.id.main_layout));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPlayerTypeChanged event) {
        Logger2.i("EventPlayerTypeChanged");

        // The controller takes the new player type first; then the helper and the control bar
        // refresh.
        playbackController.setPlayerType(event.getPlayerType());
        routerViewHelper.onPlayerTypeChanged();

        ctrlLayoutSmall.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShowBatteryUpdate event) {
        Logger2.i("EventShowBatteryUpdate");
        // Re-runs the battery setup, which shows or hides the icon and replaces the monitor.
        initBatteryIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventStoreSupportLtUpdate event) {
        Logger2.i("EventStoreSupportLtUpdate");
        // Room service is re-evaluated, and the order hint shows only when the LT flag is now on.
        initRoomService();

        if (AppConfig2.storeSupportLt) {
            showOrderHint();
        }
    }

    private void showRoomStateNotOpen() {
        // Shown as AI text with state 3 and spoken by the AI manager.
        String content = getContext().getString(R.string.room_state_not_open);
        this.routerViewHelper.showAiText(content);
        this.routerViewHelper.setAiState(3);
        this.aiManager.speak(content);
    }

    private void addAiSong(AiSong aiSongData) {
        Logger2.d("aiAction onAddSong searchSongs...");
        // The formatted name is kept for the not-found hint used by both failure paths.
        String lastResult = AiSongHelper.formatSongName(getActivity(), aiSongData.getSinger(), aiSongData.getSong());
        // The search runs on io and the result is handled on the main thread.
        this.songRecord.searchSongs(aiSongData.getId(), aiSongData.getSinger(), aiSongData.getSong(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    onSongsSearched(lastResult, result);
                }, error -> {
                    onSongsSearchError(lastResult, error);
                });
    }

    private void onSongsSearchError(String lastResult, Throwable e) {
        Logger2.e(e, "aiAction onAddSong searchSongs error.");
        showTextHint(lastResult, true);
    }

    private void onSongsSearched(String lastResult, SongListResponse result) {
        // The first result is used. A failed response, a null list or an empty list falls through
        // to the not-found hint.
        if (result.isOK()) {
            List<Song> songs = result.getList();
            if (songs != null && songs.size() > 0) {
                Song song = songs.get(0);
                Logger2.d("aiAction onAddSong searchSongs result: %s", song.name);

                OpData opData = opDataFactory.create(song);
                opData.setSrc("ai");
                OperationTracker.getInstance().track("ai", "order_song", opData);

                String hint;
                // Cloud songs are ordered together with OpData, followed by the downloading hint;
                // local songs are ordered directly, followed by the added hint.
                if (song.isInCloud()) {
                    Logger2.d("aiAction onAddSong download start");
                    orderMediaWithData(song, false, opData);

                    String singer = AiSongHelper.formatSongName(hostActivity, song.getSingerName(), song.name);
                    hint = String.format(hostActivity.getResources().getString(R.string.ifly_song_downloading_hint), singer);
                    // The hint is spoken when the AI speaker is ready, otherwise a prompt sound
                    // plays instead.
                    if (AiManager.isSpeakReady()) {
                        aiManager.speak(hint);
                    } else {
                        AiVoicePrompt.getInstance().promptDownloading();
                    }
                } else {
                    String singer = AiSongHelper.formatSongName(hostActivity, song.getSingerName(), song.name);
                    hint = String.format(hostActivity.getResources().getString(R.string.ifly_add_song_success_hint), singer);
                    orderMedia(song, false);

                    if (AiManager.isSpeakReady()) {
                        aiManager.speak(hint);
                    } else {
                        AiVoicePrompt.getInstance().promptAddSuccess();
                    }
                }

                this.routerViewHelper.showAiText(hint);
                // Success leaves AI state 4, where failures use state 3.
                this.routerViewHelper.setAiState(4);
                return;
            }
        }

        showTextHint(lastResult, true);
    }

    private void showTextHint(String lastResult, boolean sayTts) {
        // With sayTts true, the not-found text shows with state 3; the not-found prompt plays
        // either way.
        if (sayTts) {
            String content = String.format(getContext().getString(R.string.song_not_found), lastResult);
            this.routerViewHelper.showAiText(content);
            this.routerViewHelper.setAiState(3);
        }

        AiVoicePrompt.getInstance().promptNotFound();
    }

    private void resumeSceneAndAi() {
        // On AI release, scene control stops, the recorder restarts and AI stops.
        sceneController.stop();

        AudioRecorder.getInstance().restart();

        aiManager.stop();
    }

    private void reportScore(ScoreSummary result) {
        Logger2.d("SongScore reportScore onFinish");

        // A score record is uploaded and saved only when recording is enabled; the summary is
        // shown in every case.
        if (AppConfig2.isRecordingEnabled()) {
            ScoreRecord songScoreReport = new ScoreRecord(result.songId, result.score, result.level);
            songScoreReport.lineScores = result.lineScores;
            songScoreReport.pitchData = result.pitchData;
            scoreUploaderProvider.get().upload(songScoreReport);
            songRecordManager.saveScore(songScoreReport);
        }

        post(() -> applyScoreFinish(result));
    }

    private void applyScoreFinish(ScoreSummary summary) {
        lyricView.showScoreSummary(summary);
    }

    ScoreModeController scoreModeController;

    /**
     * The score mode controller's finished summaries go to reportScore.
     */
    private ScoreModeController.ScoreCallback scoreModeCallback = summary -> reportScore(summary);

    /**
     * Voice-command handlers. Several return early while the room is locked, and many pair the
     * action with a voice prompt.
     */
    private AiActionListener answerListener = new AiActionAdapter() {
        @Override
        public void onShowAudioCtrl() {
            lyricView.showPanel(PanelType.AUDIO_CTRL);
        }

        @Override
        public void onAddMedia(AiSong aiSongData) {
            Logger2.d("aiAction onAddMedia singer: %s, song: %s, tid: %s, needPinyin: %s, isUriCall: %s", aiSongData.getSinger(), aiSongData.getSong(), aiSongData.getId(), aiSongData.needPinyin(), aiSongData.isUriCall());

            // Songs are refused while the room is locked or table broadcast is enabled, before any
            // other check.
            if (roomStateManager.isLocked()) {
                return;
            }

            if (AppConfig2.BroadcastConfig.isBroadcastEnabled()) {
                return;
            }

            // An empty request gets the not-found hint with whatever singer and song text it
            // carried.
            if (aiSongData.isEmpty()) {
                Logger2.d("aiAction empty song");
                String singer = AiSongHelper.formatSongName(getActivity(), aiSongData.getSinger(), aiSongData.getSong());
                post(() -> showAddEmptyHint(singer));
                return;
            }

            // 房间未开时不能点歌
            if ((AppConfig2.isFeatureL() || AppConfig2.storeSupportLt) && roomStateManager.isRoomClosed()
                    && !songRecord.isRoomCheckDisabled()) {
                post(this::resumeOrder);
                return;
            }

            // isMiAi requests that are not URI calls are searched here; the rest go to
            // songNameHelper.
            if (AppConfig2.AiConfig.isMiAi() && !aiSongData.isUriCall()) {
                addAiSong(aiSongData);
            } else {
                songNameHelper.searchSong(aiSongData.getSinger(), aiSongData.getSong());
            }
        }

        private void showAddEmptyHint(String singer) {
            showTextHint(singer, true);
        }

        private void resumeOrder() {
            showRoomStateNotOpen();
        }

        @Override
        public void onTopLastSong() {
            Logger2.d("aiAction onTopLastSong");
            if (roomStateManager.isLocked()) {
                return;
            }

            // An empty last-song name picks the empty-list text; otherwise the name is formatted
            // into the message that is shown and spoken.
            String lastSongName = songRecord.getLastSongName();
            String content = TextUtils.isEmpty(lastSongName) ? getString(R.string.ai_top_last_song_empty_list)
                    : String.format(getString(R.string.ai_top_last_song), lastSongName);
            post(() -> showTopHint(content));
        }

        private void showTopHint(String content) {
            routerViewHelper.showAiText(content);
            routerViewHelper.setAiState(4);
            aiManager.speak(content);
        }

        @Override
        public void onOpenRecent() {
            Logger2.d("aiAction onOpenRecent");
            SongSearchParams params = new SongSearchParams();
            // Recent songs use search type 0 with recent day 0 and keyword type 1; favourites use
            // the isFav flag instead, and local songs use type 1.
            params.search_type = 0;
            params.setRecentDay(0);
            params.setKeywordType(1);
            songNameHelper.openSearch(params);
        }

        @Override
        public void onOpenFav() {
            Logger2.d("aiAction onOpenFav");
            SongSearchParams params = new SongSearchParams();
            params.search_type = 0;
            params.isFav = true;
            params.setKeywordType(1);
            songNameHelper.openSearch(params);
        }

        @Override
        public void onOpenLocal() {
            Logger2.d("aiAction onOpenLocal");
            SongSearchParams params = new SongSearchParams();
            params.search_type = 1;
            params.setKeywordType(1);
            songNameHelper.openSearch(params);
        }

        @Override
        public void onOpenSang() {
            Logger2.d("aiAction onOpenSang");
            songNameHelper.openSang();
        }

        @Override
        public void onOpenOrdered() {
            Logger2.d("aiAction onOpenOrdered");
            songNameHelper.openOrdered();
        }

        @Override
        public void onPrevSong() {
            Logger2.d("aiAction onPrevSong");
        }

        @Override
        public void onNextSong() {
            Logger2.d("aiAction onNextSong");

            if (roomStateManager.isLocked()) {
                return;
            }

            // playNext is posted, and the prompt plays right away without waiting for it.
            post(this::playNextSong);

            AiVoicePrompt.getInstance().promptNextSong();
        }

        private void playNextSong() {
            playbackController.playNext();
        }

        @Override
        public void onPause() {
            Logger2.d("aiAction onPause");

            if (roomStateManager.isLocked()) {
                return;
            }

            playbackController.pause();

            AiVoicePrompt.getInstance().promptPause();
        }

        @Override
        public void onPlay() {
            Logger2.d("aiAction onPlay");

            if (roomStateManager.isLocked()) {
                return;
            }

            playbackController.play();

            AiVoicePrompt.getInstance().promptPlay();
        }

        @Override
        public void onQuiet() {
            Logger2.d("aiAction onQuiet");
            // isFeatureH devices get raw sound commands; others are muted through the controller.
            // Recovery follows the same split.
            if (AppConfig2.isFeatureH()) {
                playerManagerProvider.get().sendRawCmd(WsCommand.CLOSE_SOUND.toString());
            } else {
                playbackController.mute();
            }
        }

        @Override
        public void onRecovery() {
            Logger2.d("aiAction onRecovery");
            if (AppConfig2.isFeatureH()) {
                playerManagerProvider.get().sendRawCmd(WsCommand.OPEN_SOUND.toString());
            } else {
                playbackController.unmute();
            }
        }

        @Override
        public void onReplay() {
            Logger2.d("aiAction onReplay");

            if (roomStateManager.isLocked()) {
                return;
            }

            playbackController.replay();

            AiVoicePrompt.getInstance().promptReplay();
        }

        @Override
        public void onOriginal() {
            Logger2.d("aiAction onOriginal");
            playbackController.switchOriginal(true);

            AiVoicePrompt.getInstance().promptOriginal();
        }

        @Override
        public void onAccompaniment() {
            Logger2.d("aiAction onAccompaniment");
            playbackController.switchAccompaniment(true);

            AiVoicePrompt.getInstance().promptAccompaniment();
        }

        @Override
        public void onVolumeUp() {
            Logger2.d("aiAction onVolumeUp");
            // Raw volume commands need both isFeatureH and ToggleFlags.defaultOn; otherwise the
            // controller changes the volume. The prompt plays in both cases.
            if (AppConfig2.isFeatureH() && AppConfig2.ToggleFlags.defaultOn) {
                playerManagerProvider.get().sendRawCmd(WsCommand.INCR_MUSIC_VOLUME.toString());
            } else {
                playbackController.volumeUp();
            }

            AiVoicePrompt.getInstance().promptVolumeUp();
        }

        @Override
        public void onVolumeDown() {
            Logger2.d("aiAction onVolumeDown");
            if (AppConfig2.isFeatureH() && AppConfig2.ToggleFlags.defaultOn) {
                playerManagerProvider.get().sendRawCmd(WsCommand.DECR_MUSIC_VOLUME.toString());
            } else {
                playbackController.volumeDown();
            }

            AiVoicePrompt.getInstance().promptVolumeDown();
        }

        @Override
        public void onSetVolume(int volume) {
            Logger2.d("aiAction onSetVolume: %s", volume);
            // A set volume follows the same split without a prompt; max volume goes through the
            // controller as 100.
            if (AppConfig2.isFeatureH() && AppConfig2.ToggleFlags.defaultOn) {
                playerManagerProvider.get().setMusicVolume(volume);
            } else {
                playbackController.setVolume(volume);
            }
        }

        @Override
        public void onMaxVolume() {
            Logger2.d("aiAction onMaxVolume");
            playbackController.setVolume(100);
        }

        @Override
        public void onMicUp() {
            Logger2.d("aiAction onMicUp");
            // Mic level follows isFeatureH alone, without the ToggleFlags check.
            if (AppConfig2.isFeatureH()) {
                playerManagerProvider.get().sendRawCmd(WsCommand.INCR_MIC_VOLUME.toString());
            } else {
                playbackController.micUp(false);
            }
        }

        @Override
        public void onMicDown() {
            Logger2.d("aiAction onMicDown");
            if (AppConfig2.isFeatureH()) {
                playerManagerProvider.get().sendRawCmd(WsCommand.DECR_MIC_VOLUME.toString());
            } else {
                playbackController.micDown(false);
            }
        }

        @Override
        public void onSwitchLight(String route) {
            Logger2.d("aiAction onSwitchLight: %s", route);

            playbackController.switchLight(route, false);
        }

        @Override
        public void onChangeLight() {
            Logger2.d("aiAction onChangeLight");

            // The controller names the next light route, which is then switched to with false.
            String route = playbackController.getNextLight();
            playbackController.switchLight(route, false);
        }

        @Override
        public void onCloseLight() {
            Logger2.d("aiAction onCloseLight");

            // Closing the light is a raw command on every device.
            playerManagerProvider.get().sendRawCmd(WsCommand.CLOSE_LIGHT.toString());
        }

        @Override
        public void enterFullScreen() {
            Logger2.d("aiAction enterFullScreen");

            lyricView.enterFullScreen();
        }

        @Override
        public void exitFullScreen() {
            Logger2.d("aiAction exitFullScreen");
            lyricView.exitFullScreen();
        }

        @Override
        public void onPrevPage() {
            Logger2.d("aiAction onPrevPage");
            songNameHelper.prevPage();
        }

        @Override
        public void onNextPage() {
            Logger2.d("aiAction onNextPage");
            songNameHelper.nextPage();
        }

        @Override
        public void onSelectItem(int index) {
            Logger2.d("aiAction onSelectItem: %s", index);
            songNameHelper.selectItem(index);
        }

        @Override
        public void onClosePage() {
            Logger2.d("aiAction onClosePage");
            songNameHelper.closePage();
        }

        @Override
        public void onNetworkError() {
            Logger2.d("aiAction onNetworkError");
            // Network errors show in the AI dialog with state 3 and a prompt sound.
            routerViewHelper.showAiDialog(getString(R.string.ai_network_error));
            routerViewHelper.setAiState(3);
            AiVoicePrompt.getInstance().promptNetworkError();
        }

        @Override
        public void onJoke(String joke) {
            Logger2.d("aiAction onJoke");
            AiVoicePrompt.getInstance().speak(joke);
        }

        @Override
        public void onVoice(String voice) {
            Logger2.d("aiAction onVoice");
            AiVoicePrompt.getInstance().speak(voice);
        }

        @Override
        public void onTokenExpired() {
            Logger2.d("aiAction onTokenExpired");
            // An expired token is renewed through the AI manager.
            aiManager.updateToken();
        }

        @Override
        public void onAiuiEventError(String message) {
            Logger2.d("aiAction onAiuiEventError");
            routerViewHelper.showAiDialog(message);
            routerViewHelper.setAiState(3);
        }
    };

    /**
     * AI dialog listener. Text callbacks are posted to the main thread; hiding sets AI state -1.
     */
    private AiDialogListener textListener = new AiDialogAdapter() {
        @Override
        public void onShow(String text) {
            Logger2.d("aiDialog onShow: %s", text);
            post(() -> showDialogText(text));
        }

        private void showDialogText(String text) {
            routerViewHelper.showAiDialog(text);
        }

        @Override
        public void onTextUpdate(String text, boolean updateHint) {
            Logger2.d("aiDialog onTextUpdate: %s, showHint: %s", text, updateHint);
            post(() -> updateDialogText(text));
        }

        private void updateDialogText(String text) {
            routerViewHelper.showAiText(text);
        }

        @Override
        public void onHide() {
            Logger2.d("aiDialog onHide");
            post(this::hideDialogText);
        }

        private void hideDialogText() {
            routerViewHelper.setAiState(-1);
        }

        @Override
        public void onFinish() {
            // The end-of-dialog prompt plays only on the isMiAi path.
            if (AppConfig2.AiConfig.isMiAi()) {
                AiVoicePrompt.getInstance().promptDialogEnd();
            }
        }
    };

    private AiSongListener songListener = new AiSongListener() {
        @Override
        public void onDownloadSong(Song songs) {
            Logger2.i("AiSong onDownloadSong");
            // A busy downloader shows the busy notice and orders nothing.
            if (songRecord.isDownloadBusy()) {
                showDownloadBusy();
                return;
            }

            OpData opData = opDataFactory.create(songs);
            opData.setSrc("ai");

            OperationTracker.getInstance().track("ai", "order_song", opData);
            // The order carries OpData marked with the ai source, and is tracked before ordering.
            orderMediaWithData(songs, false, opData);

            String singer = AiSongHelper.formatSongName(hostActivity, songs.getSingerName(), songs.name);
            String hint = String.format(hostActivity.getResources().getString(R.string.ifly_song_downloading_hint), singer);
            post(() -> showDownloadingHint(hint));

            AiVoicePrompt.getInstance().promptDownloading();
        }

        private void showDownloadingHint(String songName) {
            routerViewHelper.showAiToast(songName);
        }

        @Override
        public void onEmptySong(String loginUrl) {
            Logger2.i("AiSong onEmptySong");
            post(() -> showEmptyHint(loginUrl));
        }

        private void showEmptyHint(String loginUrl) {
            // An empty result resets the song state to -1 and shows the given login URL as AI text
            // with state 5.
            routerViewHelper.setAiSongState(-1);
            routerViewHelper.showAiText(loginUrl);
            routerViewHelper.setAiState(5);
            AiVoicePrompt.getInstance().promptNotFound();
        }

        @Override
        public void onUpdate(List<Song> list, int current, int total, boolean left) {
            Logger2.i("AiSong onUpdate");
            post(() -> updateSongList(list, current, total, left));
        }

        private void updateSongList(List<Song> list, int current, int total, boolean left) {
            routerViewHelper.updateAiSongList(list, current, total, left);
        }

        @Override
        public void onTopSong(Song song) {
            Logger2.i("AiSong onTopSong: %s", song.name);
            post(() -> showTopSuccess(song));
            // Topping posts a SongOrderEvent with top and notify set and the song's cloud flag,
            // rather than calling the controller directly.
            EventBus.getDefault().post(new SongOrderEvent.Builder().setSong(song)
                    .setInCloud(song.isInCloud())
                    .setTop(true)
                    .setNotify(true)
                    .build());
            AiVoicePrompt.getInstance().promptTopSuccess();
        }

        private void showTopSuccess(Song song) {
            String displayTxt = String.format(hostActivity.getResources().getString(R.string.ifly_top_song_success_hint), song.name);
            routerViewHelper.setAiSongState(-1);
            routerViewHelper.showAiDialog(displayTxt);
            routerViewHelper.setAiState(3);
        }

        @Override
        public void onTimeout() {
            Logger2.i("AiSong onTimeout");
            // A timeout and a close both reset the AI song state to -1.
            post(this::clearAiTip);
        }

        private void clearAiTip() {
            routerViewHelper.setAiSongState(-1);
        }

        @Override
        public void onAddSong(Song song) {
            Logger2.i("AiSong onAddSong");
            String songName = AiSongHelper.formatSongName(hostActivity, song.getSingerName(), song.name);
            String displayText = String.format(hostActivity.getResources().getString(R.string.ifly_add_song_success_hint), songName);
            // The song is ordered before the toast and prompt, and the tracking record follows.
            orderMedia(song, false);
            post(() -> showAddSuccess(displayText));
            AiVoicePrompt.getInstance().promptAddSuccess();
            OpData opData = opDataFactory.create(song);
            opData.setSrc("ai");
            OperationTracker.getInstance().track("ai", "order_song", opData);
        }

        private void showAddSuccess(String displayText) {
            routerViewHelper.showAiToast(displayText);
        }

        @Override
        public void onShow(String text) {
            Logger2.i("AiSong onShow: %s", text);
            post(() -> showSongText(text));
            AiVoicePrompt.getInstance().promptSongList();
        }

        private void showSongText(String text) {
            routerViewHelper.showAiSongText(text);
        }

        @Override
        public void onClose() {
            AiVoicePrompt.getInstance().promptSongListClosed();
            post(this::clearAiTip);
        }
    };

    /**
     * Score engine listener. Engine callbacks hand UI work to post or runOnUiThread, while
     * singerSimilar is updated on the calling thread.
     */
    private ScoreListener scoreListener = new ScoreListener() {
        @Override
        public void onLoadMidi(MidiInfo midiInfo) {
            Logger2.d("OttMain SongScore onLoadMidi");
            if (AppConfig2.CommentConfig.isCommentEnabled()) {
                // With comments enabled, the MIDI file is applied only after the comments load or
                // fail, and only if the song is still the current user-ordered media.
                songCommentLoader.load(midiInfo.getSongId(), new SongCommentLoader.Callback() {
                    @Override
                    public void onSuccess(String s, List<SongComment> list) {
                        Media media = playbackController.getCurrentMedia();
                        if (media != null && media.isUserOrdered() && media.getMediaId().equals(midiInfo.getSongId())) {
                            // 评论提前 5 秒展示
                            int startTime = midiInfo.getStartTime() - 5000;
                            List comments = CommentFilter.filter(startTime, list);
                            // The MIDI file is applied in the overlay's callback once the comments
                            // finish, and only when midiEnabled is set.
                            lyricView.showComments(startTime, comments, () -> startMidiScore(midiInfo));
                            ScoreResult result = ScoreEngine.getInstance().getCurrentResult();
                            // The current result is marked as comment mode and pushed to the
                            // controller.
                            result.commentMode = true;
                            playbackController.updateScoreResult(result);
                            return;
                        }
                        Logger2.e("SongScore comment midi歌曲和当前播放不一致！");
                    }

                    private void startMidiScore(MidiInfo info) {
                        if (AppConfig2.ScoreConfig.midiEnabled) {
                            playbackController.resetScore();
                            playbackController.clearLyricScore();
                            playbackController.setMidi(info);
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        // On failure, the comments are hidden and the MIDI file is applied
                        // directly when it matches the current song.
                        lyricView.hideComments();
                        Media media = playbackController.getCurrentMedia();
                        if (media != null && media.isUserOrdered() && media.getMediaId().equals(midiInfo.getSongId())) {
                            if (AppConfig2.ScoreConfig.midiEnabled) {
                                playbackController.resetScore();
                                playbackController.clearLyricScore();
                                playbackController.setMidi(midiInfo);
                                playbackController.setScoreConfig(ScoreEngine.getInstance().getScoreConfig());
                            }
                            return;
                        }
                        Logger2.e("SongScore comment onFail midi歌曲和当前播放不一致！");
                    }
                });
            } else if (getActivity() != null) {
                // Without comments, the MIDI file is applied on the UI thread; with no activity
                // attached, it is not applied.
                getActivity().runOnUiThread(() -> applyMidi(midiInfo));
            }
        }

        private void applyMidi(MidiInfo midiInfo) {
            if (AppConfig2.ScoreConfig.midiEnabled) {
                playbackController.resetScore();
                playbackController.clearLyricScore();
                playbackController.setMidi(midiInfo);
                playbackController.setScoreConfig(ScoreEngine.getInstance().getScoreConfig());
            }
        }

        @Override
        public void onStartScore(MidiInfo midiInfo, int maxScore) {
            Logger2.d("OttMain SongScore onStartScore id: %s, maxScore: %s", midiInfo.getSongId(), maxScore);
            post(() -> applyMaxScore(maxScore));
            // The max score is posted to the controller, and similarity tracking starts with the
            // current media.
            singerSimilar.start(playbackController.getCurrentMedia(), maxScore);
        }

        private void applyMaxScore(int maxScore) {
            playbackController.setMaxScore(maxScore);
        }

        @Override
        public void onPitch(PitchFrame pitchFrame, MidiInfo midiInfo) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> applyPitch(pitchFrame, midiInfo));
            }
        }

        private void applyPitch(PitchFrame pitchFrame, MidiInfo midiInfo) {
            playbackController.updatePitch(pitchFrame, midiInfo);
        }

        @Override
        public void onScoreUpdate(ScoreResult result) {
            // Live scores reach singerSimilar on the engine's thread; the controller update is
            // posted.
            singerSimilar.addLiveScore(result.score, result.lineIndex);
            post(() -> applyScoreResult(result));
        }

        private void applyScoreResult(ScoreResult result) {
            playbackController.updateScoreResult(result);
        }

        @Override
        public void onStopScore(ScoreResult result, boolean needReport) {
            Logger2.d("OttMain score onStopScore  score: %s, levelRate: %s, level: %s, needReport: %s",
                    result.score, result.levelRate, result.level, needReport);
            // Pitch detection stops and the summary is taken, whether or not a report follows.
            PitchDetector.getInstance().stop();
            ScoreSummary summary = ScoreEngine.getInstance().getSummary();
            // A report goes through the mode controller. The score sound stops if the AI is
            // speaking; otherwise the level and score sounds play.
            if (needReport) {
                scoreModeController.report(summary);
                if (micController.isAiSpeaking()) {
                    ScoreSound.getInstance().stop();
                } else {
                    ScoreSound.getInstance().play(result.getLevelSound(), result.getScoreSound());
                }
            }
            singerSimilar.stop();
            post(() -> showSummary(summary));
        }

        private void showSummary(ScoreSummary summary) {
            // The summary shows and the score view hides with true.
            lyricView.showScoreSummary(summary);
            playbackController.hideScore(true);
        }

        @Override
        public void onHideScore() {
            Logger2.d("OttMain score onHideScore");
            post(this::hideScore);
        }

        private void hideScore() {
            playbackController.hideScore(true);
        }

        @Override
        public void onSingerSimilar(SingerSimilarity similarity) {
            Logger2.d("OttMain score onSingerSimilar");
            post(() -> showSimilarity(similarity));
        }

        private void showSimilarity(SingerSimilarity similarity) {
            routerViewHelper.showSingerSimilar(similarity);
        }
    };

    private AiAudioDataListener audioListener = new AiAudioDataListener() {
        @Override
        public void onAudioData(byte[] data) {
            // Each audio buffer feeds the AI feeder on the isMiAi path, always feeds the pitch
            // detector, and feeds the wake-up detector when wake-up is on and supported.
            if (AppConfig2.AiConfig.isMiAi()) {
                AiAudioFeeder.getInstance().write(data);
            }
            PitchDetector.getInstance().feed(data);
            if (AppConfig2.AiConfig.isWakeupOn() && DeviceManager.isWakeupSupported()) {
                WakeupDetector.getInstance().process(data);
            }
        }
    };

    private AiAudioListener audioStateListener = new AiAudioListener() {
        @Override
        public void onAudioStart() {
            Logger2.d("aiAudio onAudioStart");
            // Mic ducking is skipped for one Build.MODEL value; scene control stops on every audio
            // start.
            if (!TextUtils.equals(Build.MODEL, "ORIGJOY_S100")) {
                micController.duck();
            }
            sceneController.stop();
        }

        @Override
        public void onAudioFinish() {
            Logger2.d("aiAudio onAudioFinish");
            if (!TextUtils.equals(Build.MODEL, "ORIGJOY_S100")) {
                micController.unduck();
            }
        }
    };

    /**
     * AI release runs resumeSceneAndAi.
     */
    private AiReleaseListener refreshHome = () -> resumeSceneAndAi();

    /**
     * Multi-app upgrade checks go through this helper.
     */
    AppHelper appHelper;

    /**
     * Set by addHomeFragment and passed to fragmentWatcher when search, order list, network or
     * local pages open.
     */
    private OttHomePagerFragment homePagerFragment;

    @Override
    protected int getTitleResId() {
        // Title resource reported to the base class.
        return R.string.page_main;
    }
}
