/*
 * Builds one page of the settings screen from an array of setting descriptions passed in its
 * arguments. A factory turns each description into a list row, and row actions open dialogs that
 * read and write values through the settings view model. References to a few rows are kept while
 * the list is built. Later network results, LiveData changes, event-bus messages and rotation
 * callbacks use them to retitle, re-check, hide or remove those rows and push the list back into
 * the adapter. Background work runs through RxJava, and UI changes are moved to the main thread
 * with observeOn, post, a Handler or runOnUiThread.
 */
package com.belbevio.muse.desktop.ui.ott.setting;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.Toaster;
import com.belbevio.muse.desktop.DiskInfo;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.DbSyncEvent;
import com.belbevio.muse.desktop.RefreshEvent;
import com.belbevio.muse.desktop.AtmosphereLightEvent;
import com.belbevio.muse.desktop.UDiskDisableEvent;
import com.belbevio.muse.desktop.QuickRotationType;
import com.belbevio.muse.desktop.AtmosphereLightUtil;
import com.belbevio.muse.desktop.AudioEqManager;
import com.belbevio.muse.desktop.PlayerManager;
import com.belbevio.muse.desktop.AppRestarter;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.LanguageManager;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.AppHelper;
import com.belbevio.muse.desktop.PlayerType;
import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.PickerDialog;
import com.belbevio.muse.desktop.InputDialog;
import com.belbevio.muse.desktop.AiLightDialog;
import com.belbevio.muse.desktop.VolumeDialog;
import com.belbevio.muse.desktop.RotationDialog;
import com.belbevio.muse.desktop.LightTypeDialog;
import com.belbevio.muse.desktop.RotationSelectDialog;
import com.belbevio.muse.desktop.ScoreModeDialog;
import com.belbevio.muse.desktop.SelectionDialog;
import com.belbevio.muse.desktop.AudioEqDialog;
import com.belbevio.muse.desktop.LanguageDialog;
import com.belbevio.muse.desktop.AudioModeDialog;
import com.belbevio.muse.desktop.TableBroadcastDialog;
import com.belbevio.muse.desktop.VideoBroadcastAddDialog;
import com.belbevio.muse.desktop.VideoBroadcastDialog;
import com.belbevio.muse.desktop.PageType;
import com.belbevio.muse.desktop.SettingItem;
import com.belbevio.muse.desktop.SettingAdapter;
import com.belbevio.muse.desktop.SettingItemFactory;
import com.belbevio.muse.desktop.SettingActionListener;
import com.belbevio.muse.desktop.SettingsViewModel;
import com.belbevio.muse.desktop.ScoreSettings;
import javax.inject.Provider;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.common.bean.AudioEQSetting;
import com.belbevio.muse.desktop.common.bean.LanguageItem;
import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.TableBroadcastConfig;
import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.feature.system.RotationController;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.template.TemplateManager;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.http.response.ConfigSongRemoveResponse;
import com.belbevio.muse.desktop.network.http.response.DbSyncInfoResponse;
import com.belbevio.muse.desktop.network.http.response.DiskPathResponse;
import com.belbevio.muse.desktop.network.http.response.GetDbVersionResponse;
import com.belbevio.muse.desktop.network.http.response.UDiskDisableConfigGetResponse;
import com.belbevio.muse.desktop.ui.base.main.setting.SettingFragment;
import com.belbevio.muse.desktop.ui.ott.setting.settings.tree.SettingsItem;
import com.belbevio.muse.desktop.AiLightBinder;
import com.huiaichang.sdm.desktoq.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OttSettingsFragment extends SettingFragment {

    /**
     * Collaborators read directly by the handlers below; each is dereferenced without a null
     * check, so all must be set by the time the lifecycle methods and row actions run.
     */
    SettingsStore settingsStore;
    SettingItemFactory settingItemFactory;
    /**
     * Supplies the object that turns a response error code into a user-facing message; get() is
     * called again for each failed response.
     */
    Provider<ConfigResponse2> errorProvider;
    SystemCtrlManager systemController;
    TemplateManager templateHelper;
    AudioEqManager audioEqManager;
    LanguageManager languageManager;
    /**
     * Only asked for the current player type, to preselect it when the player-type dialog opens.
     */
    PlayerManager settingsProvider;
    /**
     * Asked to clear application data just before the system-level wipe of the app's user data.
     */
    AppHelper dataCleaner;

    // UI Components
    private RecyclerView settingList;
    /**
     * Backs every read, write and network request on this page; obtained in initView and handed to
     * the item factory there.
     */
    private SettingsViewModel settingsPresenter;

    /**
     * Song count taken from the second value of the fetchSongCounts pair; stays zero until that
     * request answers.
     */
    private int dbVersion;
    /**
     * Last sync time in epoch milliseconds from fetchDbVersion; stays zero until an OK response
     * arrives, and the database row title is only rewritten once this and dbVersion are both
     * positive.
     */
    private long lastSyncDate;
    /**
     * Page kind read back from the setting_key argument; stays null when that argument is absent.
     */
    public PageType pageType;
    private SettingAdapter settingAdapter;
    /**
     * Created in initView with the no-argument constructor, so it posts to the looper of the
     * thread that ran initView; rotation callbacks use it to get back onto that thread.
     */
    private Handler handler;

    // Setting items references for dynamic updates
    private SettingItem diskSpaceItem;
    /**
     * Row references like these are set while the list is built, even for rows later filtered out
     * of settingItems, which is why some updaters check contains before showing a row.
     */
    private SettingItem databaseSyncItem;
    private SettingItem udiskConfigItem;
    private SettingItem udiskAddSongItem;
    private SettingItem songRemoveAutoItem;
    private SettingItem clearDownloadItem;
    private SettingItem displayRotationItem;
    private SettingItem quickRotationItem;

    // Dialogs and timers
    private ConfirmDialog udiskConfigDialog;
    /**
     * Dialogs in this group are built on first use and then reused, so the listeners attached at
     * creation stay in place for every later opening.
     */
    private InputDialog serverIpDialog;
    private AudioModeDialog audioModeDialog;
    private AiLightDialog aiLightDialog;
    /**
     * Subscription of the repeating AI light refresh; disposed and replaced each time the AI light
     * dialog opens, and disposed again when it is dismissed.
     */
    private Disposable aiLightTimer;
    /**
     * Created by whichever of setupRotationListener or showScreenRotationDialog runs first, then
     * shared by both.
     */
    private RotationController rotationController;
    private SelectionDialog selectionDialog;
    private PickerDialog pickerDialog;
    private VideoBroadcastDialog videoBroadcastDialog;
    private InputDialog broadcastInputDialog;
    private VideoBroadcastAddDialog videoBroadcastAddDialog;
    private AudioEqDialog audioEqDialog;
    private RotationSelectDialog rotationDialog;

    /**
     * Rows handed to the adapter; the same list instance is passed to setItems after every change,
     * rows are added only while the list is built, and only the disk row is ever removed.
     */
    private final List<SettingItem> settingItems = new ArrayList<>();
    /**
     * Last disable flag reported by the server; starts false, so the USB row is treated as enabled
     * until loadUdiskConfig gets an OK answer.
     */
    private boolean udiskDisabled = false;

    /**
     * Stores the page type and setting descriptions under the keys that initView and
     * setupSettingList read back, and sets the title resource right away from the same page type.
     */
    public static OttSettingsFragment newInstance(PageType pageType, SettingsItem[] settings) {
        OttSettingsFragment fragment = new OttSettingsFragment();
        Bundle args = new Bundle();
        args.putSerializable("setting_key", pageType);
        args.putParcelableArray("settings", settings);
        fragment.setArguments(args);
        fragment.setPageResId(getTitleRes(pageType));
        return fragment;
    }

    /**
     * Maps each page kind to its title string; any kind not listed returns 0.
     */
    protected static int getTitleRes(PageType pageType) {
        switch (pageType) {
            case PAGE_SETTING:
                return R.string.page_settings;
            case PAGE_COMMON:
                return R.string.page_settings_common;
            case PAGE_ABOUT:
                return R.string.page_settings_about;
            case PAGE_DEVICE:
                return R.string.page_settings_device;
            case PAGE_DATABASE:
                return R.string.page_settings_database;
            case PAGE_PLAYER:
                return R.string.page_settings_player;
            case PAGE_DISPLAY:
                return R.string.page_settings_display;
            case PAGE_ABOUT_THIS:
                return R.string.page_settings_about_this;
            case PAGE_UI:
                return R.string.page_settings_ui;
            case PAGE_AUDIO:
                return R.string.setting_audio_config;
            case PAGE_NETWORK:
                return R.string.page_settings_network;
            default:
                return 0;
        }
    }

    /**
     * Spacing between rows, given to the adapter in setupSettingList; 6 dp converted to pixels for
     * the application's display.
     */
    protected int getSpacing() {
        return DensityUtils.dpToPx(application, 6.0F);
    }

    @Override
    public void initView() {
        super.initView();

        videoProvider.get().getVideoState().clearCache();

        // Initialize components
        settingsPresenter = getViewModel(SettingsViewModel.class);
        handler = new Handler();

        // Get page type from arguments
        if (getArguments() != null && getArguments().containsKey("setting_key")) {
            // The cast relies on the argument holding a PageType, as newInstance writes it.
            pageType = (PageType) getArguments().getSerializable("setting_key");
        }

        // Initialize setting item factory with presenter
        settingItemFactory.init(settingsPresenter);

        // Initialize data
        loadDbSyncInfo();
        // Together with the preceding fetchDbSyncInfo, these requests only log their results, and
        // each subscription is tied to the fragment through addDisposable.
        loadSongRemoveConfig();
        loadDiskPaths();
    }

    @Override
    public void initData() {
        super.initData();

        // Set background
        if (getView() != null) {
            // A drawable background is used only when backgrounds are enabled and the screen isn't
            // wide; in every other case the view is made transparent.
            getView().setBackgroundResource(
                    AppConfig2.showBackground && !AppConfig2.isWideScreen()
                            ? R.drawable.bg_app
                            : R.color.color_transparent
            );
        }
    }

    @Override
    public void initLazy() {
        super.initLazy();

        // Apply margins for scroll view
        applyScrollMargins();

        // Setup setting list
        setupSettingList();

        // Load initial data
        loadDbVersion();
        // These loaders run after setupSettingList because each returns early while its row
        // reference is still null; refreshDiskSpaceItem may also remove the disk row from the list
        // built there.
        refreshDiskSpaceItem();
        loadUdiskConfig();
        setupRotationListener();
        refreshQuickRotation();
        // observeLiveData likewise only registers observers for rows that were created.
        observeLiveData();
    }

    /**
     * Plain vertical list; overridable hook for the list's layout.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Shifts the scroll view by the offsets the dialog queue reports; the values are added to the
     * margins already set, so each extra call moves it further.
     */
    protected void applyScrollMargins() {
        View scrollView = findViewById(R.id.scroll_view);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.leftMargin += dialogQueue.getLeftMargin();
        layoutParams.topMargin += dialogQueue.getTopMargin();
        scrollView.setLayoutParams(layoutParams);
    }

    /**
     * Turns each parcelled description into a row, records the rows that later code updates, and
     * applies visibility rules tied to global flags. Only rows whose type is supported and whose
     * description is visible are kept. Null descriptions and those the factory can't turn into a
     * row are skipped. The finished list is given to the adapter once at the end.
     */
    private void setupSettingList() {
        // Initialize RecyclerView
        settingList = (RecyclerView) findViewById(R.id.setting_list);
        // Fixed size tells RecyclerView that item changes don't alter the list's own bounds.
        settingList.setLayoutManager(createLayoutManager());
        settingList.setHasFixedSize(true);

        // Setup adapter
        settingAdapter = new SettingAdapter(getItemLayout(), getSpacing());
        // The adapter gets the row layout and the spacing from getItemLayout and getSpacing, so
        // subclasses can change both.
        settingList.setAdapter(settingAdapter);

        // Load items from arguments
        if (getArguments() != null && getArguments().containsKey("settings")) {
            // Descriptions come from the settings array that newInstance stored.
            SettingsItem[] items = (SettingsItem[]) getArguments().getParcelableArray("settings");
            if (items != null) {
                for (SettingsItem item : items) {
                    if (item == null) {
                        continue;
                    }

                    SettingItem settingItem = settingItemFactory.create(item);
                    if (settingItem == null) {
                        continue;
                    }

                    // Store references to specific items for later updates
                    switch (item.type) {
                        // Only the row kinds that later code updates get a stored reference; the
                        // rest at most get a visibility rule.
                        case DISK_SPACE_INFO:
                            diskSpaceItem = settingItem;
                            break;
                        case DATABASE_SYNC:
                            databaseSyncItem = settingItem;
                            break;
                        case UDISK_CONFIG:
                            udiskConfigItem = settingItem;
                            // Rows given this rule are hidden while the global debug flag is set.
                            settingItem.setVisible(!AppConfig2.debugFlag);
                            break;
                        case UDISK_ADD_SONG:
                            udiskAddSongItem = settingItem;
                            settingItem.setVisible(!AppConfig2.debugFlag);
                            break;
                        case SONG_REMOVE_AUTO_SPACE:
                            settingItem.setVisible(!AppConfig2.debugFlag);
                            break;
                        case SONG_REMOVE_AUTO:
                            songRemoveAutoItem = settingItem;
                            settingItem.setVisible(!AppConfig2.debugFlag);
                            break;
                        case PUB_PLAY:
                            settingItem.setVisible(!AppConfig2.debugFlag);
                            break;
                        case CLEAR_DOWNLOAD_LIST:
                            clearDownloadItem = settingItem;
                            break;
                        case PLAY_WHILE_DOWNLOAD:
                            settingItem.setVisible(!AppConfig2.debugFlag);
                            break;
                        case DISPLAY_ROTATION:
                            displayRotationItem = settingItem;
                            break;
                        case QUICK_ROTATION:
                            quickRotationItem = settingItem;
                            break;
                        case BOOT_LOGO:
                            settingItem.setVisible(AppConfig2.songConfig.ui.showBootLogoSetting);
                            break;
                        case ROOM_STATUS_CTRL:
                        case DEVICE_INFO:
                            // Only on that feature flavour does the room-status flag decide these
                            // two rows' visibility; elsewhere it is left as the factory set it.
                            if (AppConfig2.isFeatureK()) {
                                settingItem.setVisible(AppConfig2.roomStatusVisible);
                            }
                            break;
                        case DOUBLE_SCREEN:
                            settingItem.setVisible(settingsPresenter.isDoubleScreenSettingShown());
                            break;
                        default:
                            break;
                    }

                    // The filter reads the description, not the row, so a row hidden by setVisible
                    // above is still added when its description is visible.
                    if (item.type.isSupported() && item.isVisible()) {
                        settingItems.add(settingItem);
                    }
                }
            }
        }

        settingAdapter.setItems(settingItems);
    }

    /**
     * When delayed focus is enabled, sends a key through KeyCtrlManager and then, 100 ms later on
     * the main thread, moves focus to the settings list; an error from the timer also ends in the
     * focus request.
     */
    private void requestFocusDelayed() {
        if (!AppConfig2.focusDelayEnabled) {
            return;
        }
        KeyCtrlManager.sendKeyAsync(21);

        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Long aLong) {
                        settingList.requestFocus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        settingList.requestFocus();
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Setup router view
     */
    public void setupRouterView() {
        // Gives the shared back button this fragment as its host and shows it; whenever it gains
        // focus the dialog queue's bounds are reset.
        RouterView routerView = dialogQueue.backButton;
        routerView.setFragmentHost(this);
        routerView.setVisibility(View.VISIBLE);
        routerView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                dialogQueue.resetBounds();
            }
        });
    }

    /**
     * No extra padding; these four values are passed to dialogQueue.setup in setupListeners.
     */
    protected int[] getDefaultPadding() {
        return new int[]{0, 0, 0, 0};
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        // Subscribe to setting actions
        settingItemFactory.setListener(this, new SettingActionListener() {

            // The factory calls these methods when rows are activated. Most open a dialog, and
            // several toggles save their new value before asking for a restart.
            @Override
            public void onUdiskConfigToggled(boolean enabled) {
                showUdiskConfigDialog(enabled);
            }

            @Override
            public void onVolumeClick() {
                showVolumeDialog();
            }

            @Override
            public void onSongRemoveToggled(boolean enabled) {
                updateSongRemoveConfig(enabled);
            }

            @Override
            public void onPlayerTypeClick() {
                // Built once; the selection is refreshed from the current player type on every
                // opening.
                if (audioModeDialog == null) {
                    audioModeDialog = new AudioModeDialog(getContext());
                    audioModeDialog.setOnSelected(this::onPlayerTypeSelected);
                }
                audioModeDialog.setSelected(settingsProvider.getPlayerType());
                audioModeDialog.show();
            }

            private void onPlayerTypeSelected(PlayerType playerType) {
                // The choice is saved through the view model as soon as it is picked.
                settingsPresenter.saveSelectedDevice(playerType);
            }

            @Override
            public void onScoreModeClick() {
                // Creates a new dialog with the cached mode preselected and a callback that
                // applies the chosen mode.
                int currentMode = settingsPresenter.getCacheMode();
                ScoreModeDialog dialog = new ScoreModeDialog(getActivity());
                dialog.setSelected(currentMode, (mode) -> onScoreModeSelected(dialog, mode));
            }

            private void onScoreModeSelected(ScoreModeDialog dialog, int mode) {
                // Mode 0 turns live streaming on with pro mode off, mode 1 turns both on, and mode
                // 2 turns streaming off with pro mode off; any other value is only stored as the
                // cache mode.
                settingsPresenter.setCacheMode(mode);
                if (mode == 0) {
                    settingsPresenter.setLiveStreamEnabled(true);
                    ScoreSettings.proMode = false;
                } else if (mode == 1) {
                    settingsPresenter.setLiveStreamEnabled(true);
                    ScoreSettings.proMode = true;
                } else if (mode == 2) {
                    settingsPresenter.setLiveStreamEnabled(false);
                    ScoreSettings.proMode = false;
                }
                // The confirmation toast and the dismissal are deferred through post until after
                // the settings are written.
                post(() -> onScoreModeApplied(dialog));
            }

            private void onScoreModeApplied(ScoreModeDialog dialog) {
                // The video state's score flag is turned on only when the global score config is
                // off.
                if (!AppConfig2.ScoreConfig.enabled) {
                    videoProvider.get().getVideoState().setScoreEnabled(true);
                }
                Toaster.show(getContext(), R.string.setting_score_mode_change_success);
                dialog.dismiss();
            }

            @Override
            public void onLanguageClick() {
                LanguageDialog dialog = new LanguageDialog(getContext());
                dialog.setOnSelected(this::onLanguageSelected);
                dialog.show(languageManager.getLanguageItems(), languageManager.getCurrentLanguage());
            }

            private void onLanguageSelected(LanguageItem item) {
                // The restart toast is shown before the language is written. Three seconds later,
                // on the main thread, the app restarts; a timer error is only logged.
                Toaster.show(getContext(), R.string.setting_language_restart);
                languageManager.setLanguage(item);
                Observable.timer(3L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRestartTimerTick, e -> onRestartTimerError(e));
            }

            private void onRestartTimerTick(Long aLong) {
                AppRestarter.restart(application, true);
            }

            private static void onRestartTimerError(Throwable e) {
                Logger2.e(e, "restart timer error.");
            }

            @Override
            public void onAiLightClick() {
                showAiLightSettings();
            }

            @Override
            public void onServerIpClick() {
                showServerIpDialog();
            }

            @Override
            public void onSelectionClick() {
                // Built once; on confirm the chosen list is saved and a RefreshEvent is posted on
                // the default bus, so subscribers elsewhere reload.
                if (selectionDialog == null) {
                    selectionDialog = new SelectionDialog(getActivity());
                    selectionDialog.setOnConfirm(this::onDiskListConfirmed);
                }
                selectionDialog.setData(settingsPresenter.getBannerItems());
                selectionDialog.show();
            }

            private void onDiskListConfirmed(List disks) {
                settingsPresenter.saveBannerItems(disks);
                EventBus.getDefault().post(new RefreshEvent());
            }

            @Override
            public void onLightClick() {
                showLightTypeDialog();
            }

            @Override
            public void onScreenRotationClick() {
                showScreenRotationDialog();
            }

            @Override
            public void onRotationSelectClick() {
                showRotationDialog();
            }

            @Override
            public void onPickerClick() {
                // Created on first use; after that only its data is set from the system version.
                if (pickerDialog == null) {
                    pickerDialog = new PickerDialog(getContext());
                }
                pickerDialog.setData(settingsPresenter.getSystemVersion());
            }

            @Override
            public void onLocalStreamToggled(boolean enabled) {
                // The value is saved before the dialog appears, so closing the dialog without
                // confirming keeps the new setting; confirming restarts the service.
                settingsPresenter.setLocalStreamMode(enabled);
                new ConfirmDialog.ConfirmDialogBuilder(getContext())
                        .setLayout(R.layout.ott_dialog_confirm)
                        .setMessage(R.string.setting_success_reboot_tip)
                        .setConfirmAction(this::onRebootConfirmed)
                        .create()
                        .show();
            }

            private void onRebootConfirmed(Dialog dialog) {
                systemController.restartService();
            }

            @Override
            public void onAudioEqClick() {
                showAudioEqDialog();
            }

            @Override
            public void onVideoBroadcastClick() {
                showVideoBroadcastConfigDialog();
            }

            @Override
            public void onScreenSaverToggled(boolean enabled) {
                // Saved immediately; confirming only triggers the app restart.
                settingsPresenter.setScreenSaverEnabled(enabled);
                new ConfirmDialog.ConfirmDialogBuilder(getContext())
                        .setLayout(R.layout.ott_dialog_confirm)
                        .setMessage(R.string.setting_success_restart_tip)
                        .setConfirmAction(this::onRestartConfirmed)
                        .create()
                        .show();
            }

            private void onRestartConfirmed(Dialog dialog) {
                AppRestarter.restart(application, true);
            }

            @Override
            public void onTableBroadcastClick() {
                showTableBroadcastDialog();
            }

            @Override
            public void onClearDataClick() {
                // Nothing is wiped until the user confirms.
                new ConfirmDialog.ConfirmDialogBuilder(getContext())
                        .setLayout(R.layout.ott_dialog_confirm)
                        .setMessage(R.string.setting_clear_app_data_restart_tip)
                        .setConfirmAction(this::onClearDataConfirmed)
                        .create()
                        .show();
            }

            private void onClearDataConfirmed(Dialog dialog) {
                // App-level cleanup runs first, then ActivityManager.clearApplicationUserData,
                // which removes the app's data and ends its process.
                dataCleaner.clearAppData();
                ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.clearApplicationUserData();
            }

            @Override
            public void onRoomOpenClick() {
                // The request runs on an io thread and reports on the main thread. Success shows
                // the room-open toast, any other response shows the message mapped from its error
                // code, and a thrown error is ignored.
                settingsPresenter.applyTimeZone(0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {}

                            @Override
                            public void onNext(BaseResponse response) {
                                if (response.isOK()) {
                                    Toaster.show(application, R.string.setting_room_open_success);
                                } else {
                                    Toaster.show(application, errorProvider.get().getMessage(response.getErrcode()));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onComplete() {}
                        });
            }

            @Override
            public void onCacheRefreshClick() {
                settingsPresenter.refreshCacheTask();
            }

            @Override
            public void onAutoPlayToggled(boolean enabled) {
                // Saved immediately; as with the other restart toggles, confirming the dialog only
                // restarts the app.
                settingsPresenter.setAutoPlayEnabled(enabled);
                new ConfirmDialog.ConfirmDialogBuilder(getContext())
                        .setLayout(R.layout.ott_dialog_confirm)
                        .setMessage(R.string.setting_success_restart_tip)
                        .setConfirmAction(this::onAutoPlayConfirmed)
                        .create()
                        .show();
            }

            private void onAutoPlayConfirmed(Dialog dialog) {
                AppRestarter.restart(application, true);
            }

        });

        // Setup router view
        dialogQueue.resetState();
        // The dialog queue is reset before the back button is wired, then relaid out, configured
        // with this fragment and the default padding, and finished; requestFocusDelayed runs after
        // all of it.
        setupRouterView();
        dialogQueue.refreshLayout();

        // Setup UI helper with default padding
        dialogQueue.setup(this, getDefaultPadding());
        dialogQueue.finishSetup();

        // Request focus after delay
        requestFocusDelayed();
    }

    // ========== Data Loading Methods ==========

    private void loadDbSyncInfo() {
        // No observeOn is set, so these callbacks run on the io thread; they touch no views and
        // only log, and errors are dropped.
        addDisposable(settingsPresenter.fetchDbSyncInfo()
                .subscribeOn(Schedulers.io())
                .subscribe(OttSettingsFragment::onDbSyncInfo, OttSettingsFragment::onDbSyncError));
    }

    private static void onDbSyncInfo(DbSyncInfoResponse response) {
        Logger2.d("getDbSyncInfo");
    }

    private static void onDbSyncError(Throwable e) {}

    private void loadSongRemoveConfig() {
        addDisposable(settingsPresenter.fetchConfigSongRemove()
                .subscribeOn(Schedulers.io())
                .subscribe(OttSettingsFragment::logSongRemoveConfig, OttSettingsFragment::onSongRemoveError));
    }

    private static void logSongRemoveConfig(ConfigSongRemoveResponse response) {
        Logger2.d("getSongRemoveConfig");
    }

    private static void onSongRemoveError(Throwable e) {}

    private void loadDiskPaths() {
        addDisposable(settingsPresenter.fetchDiskPaths()
                .subscribeOn(Schedulers.io())
                .subscribe(OttSettingsFragment::logDiskPaths, OttSettingsFragment::onDiskPathError));
    }

    private static void logDiskPaths(DiskPathResponse response) {
        Logger2.d("getDiskPaths");
    }

    private static void onDiskPathError(Throwable e) {}

    // ========== LiveData Observers ==========

    private void observeLiveData() {
        // Song remove auto toggle
        if (songRemoveAutoItem != null) {
            // Observing with this fragment as lifecycle owner ties updates to its lifecycle, and
            // each observer is registered only when its row exists.
            settingsPresenter.getAutoRemoveLive().observe(this, this::onSongRemoveAutoChanged);
        }

        // Clear download list item visibility
        if (clearDownloadItem != null) {
            // Each change of this LiveData goes to onClearDownloadChanged, which shows or hides
            // the clear-download row.
            settingsPresenter.getShowPlayWhileDownloadLive()
                    .observe(this, this::onClearDownloadChanged);
        }
    }

    /**
     * Finds the first row whose title resource is the auto-remove string, copies the new checked
     * value to it, and resubmits the whole list; the lookup goes by title, not by the stored
     * songRemoveAutoItem reference.
     */
    private void onSongRemoveAutoChanged(Boolean checked) {
        for (SettingItem item : settingItems) {
            if (item.getTitleResId() == R.string.setting_song_remove_auto) {
                item.setChecked(checked);
                break;
            }
        }
        settingAdapter.setItems(settingItems);
    }

    private void onClearDownloadChanged(Boolean visible) {
        // The row becomes visible only if the new value is true and the row is actually in the
        // list, so a row filtered out during setup stays hidden.
        clearDownloadItem.setVisible(visible && settingItems.contains(clearDownloadItem));
        settingAdapter.setItems(settingItems);
    }

    // ========== Event Handlers ==========

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DbSyncEvent event) {
        // Only logs; this event triggers no reload here.
        Logger2.d("EventDiskSearchSuccess");
    }

    /**
     * Starts two independent requests, one for the last sync date and one for the song counts.
     * Each stores its value and calls refreshDbVersionItem. Either may answer first, so the title
     * changes only once both values are positive, normally on the second arrival. A response that
     * isn't OK leaves lastSyncDate unchanged. Both subscriptions go to addDisposable as soon as
     * they start.
     */
    private void loadDbVersion() {
        if (databaseSyncItem == null) return;

        settingsPresenter.fetchDbVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetDbVersionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(GetDbVersionResponse response) {
                        if (response.isOK()) {
                            lastSyncDate = response.getLastSyncDate();
                            refreshDbVersionItem();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.e(e, "getDbVersion");
                    }

                    @Override
                    public void onComplete() {}
                });

        // Only the second value of the pair is used; an error leaves dbVersion at its previous
        // value.
        settingsPresenter.fetchSongCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<Integer, Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Pair<Integer, Integer> pair) {
                        dbVersion = pair.second;
                        refreshDbVersionItem();
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * DateFormat.format takes the Long as epoch milliseconds and renders it as year, month and day
     * digits in the default locale. For example, with a count of 1200 the string resource gets
     * that eight-digit date as its first argument and 1200 as its second. Only that one row is
     * redrawn.
     */
    private void refreshDbVersionItem() {
        if (lastSyncDate > 0 && dbVersion > 0) {
            String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    .format(lastSyncDate);
            String version = getString(R.string.setting_database_version, date, String.valueOf(dbVersion));
            databaseSyncItem.setTitle(version);
            settingAdapter.updateItem(databaseSyncItem);
        }
    }

    /**
     * A hard disk shows used and total space as "used / total" in the subtitle. Any other disk
     * type removes the row from the list for good, so later changes to diskSpaceItem only touch an
     * item the adapter no longer shows.
     */
    private void refreshDiskSpaceItem() {
        if (diskSpaceItem == null) return;

        DiskInfo currentDisk = settingsPresenter.getCurrentDisk();
        if (currentDisk.getType() == DiskInfo.DiskType.HARD_DISK) {
            diskSpaceItem.setSubtitle(currentDisk.getUsedSpace() + " / " + currentDisk.getTotalSpace());
            settingAdapter.updateItem(diskSpaceItem);
        } else {
            settingItems.remove(diskSpaceItem);
            settingAdapter.setItems(settingItems);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UDiskDisableEvent event) {
        // The server's disable flag is read again whenever this event arrives.
        Logger2.d("EventUDiskDisableSuccess");
        loadUdiskConfig();
    }

    /**
     * Load UDISK configuration (enabled/disabled state)
     */
    private void loadUdiskConfig() {
        // On an OK response, stores the disable flag, checks the toggle when USB is enabled, and
        // shows or hides the add-song row to match. A response that isn't OK changes nothing, and
        // errors are only logged.
        if (udiskConfigItem == null) return;

        settingsPresenter.fetchUDiskDisableConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UDiskDisableConfigGetResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(UDiskDisableConfigGetResponse response) {
                        if (response.isOK()) {
                            udiskDisabled = response.isDisable();
                            udiskConfigItem.setChecked(!udiskDisabled);
                            refreshUdiskAddSong(!udiskDisabled);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.e(e, "initUDiskConfig error");
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    private void setupRotationListener() {
        // Only runs when the display rotation row exists. Every rotation change the controller
        // reports makes that row visible again and resubmits the list on the handler's thread;
        // rotation errors are ignored.
        if (displayRotationItem == null) return;

        // Initialize rotation controller if needed
        if (rotationController == null) {
            rotationController = new RotationController(systemController);
        }

        // Register listener for rotation changes
        rotationController.setListener(new RotationController.RotationListener() {
            @Override
            public void onRotationChanged(String rotation) {
                // Update UI on main thread
                handler.post(this::onRotationApplied);
            }

            private void onRotationApplied() {
                displayRotationItem.setVisible(true);
                if (settingAdapter != null) {
                    settingAdapter.setItems(settingItems);
                }
            }

            @Override
            public void onRotationError() {}
        });
    }

    /**
     * Makes the quick rotation row visible and resubmits the list when the adapter exists.
     */
    private void refreshQuickRotation() {
        if (quickRotationItem == null) return;

        quickRotationItem.setVisible(true);
        if (settingAdapter != null) {
            settingAdapter.setItems(settingItems);
        }
    }

    /**
     * Show UDISK config change dialog
     */
    private void showUdiskConfigDialog(boolean enable) {
        // Don't show dialog if state hasn't changed
        if (enable == !udiskDisabled) {
            // Reached when the requested state equals the current enabled state, e.g. a request to
            // enable while udiskDisabled is false, so no dialog is needed.
            return;
        }

        // The message wording follows the requested state, not the current one.
        int messageRes = enable
                ? R.string.setting_udisk_config_enable
                : R.string.setting_udisk_config_disable;

        // The dialog and its listener are built once; the message is replaced before every show.
        if (udiskConfigDialog == null) {
            udiskConfigDialog = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                    .setLayout(R.layout.ott_dialog_confirm)
                    .setCancelable(true)
                    .setMessage(messageRes)
                    .setNegativeText(R.string.cancel)
                    .setPositiveText(R.string.confirm)
                    .setCanceledOnTouchOutside(false)
                    .setDefaultButtons()
                    .setButtonListener(new ConfirmDialog.DialogButtonListener() {
                        // Confirm submits the flipped state. With udiskDisabled false it passes
                        // true, which submits 1 to disable; with it true it passes false, which
                        // submits 0. The local flag isn't changed here and is only refreshed by
                        // loadUdiskConfig.
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // Confirm the change
                            confirmUdiskConfigChange(!udiskDisabled);
                            dialog.dismiss();
                        }

                        // Cancel puts the toggle back to the last server state and redraws only
                        // that row.
                        @Override
                        public void onCancel(Dialog dialog) {
                            // Revert the toggle
                            udiskConfigItem.setChecked(!udiskDisabled);
                            settingAdapter.updateItem(udiskConfigItem);
                            dialog.dismiss();
                        }
                    })
                    .create();
        }

        udiskConfigDialog.setMessage(messageRes);
        udiskConfigDialog.show();
    }

    /**
     * Confirm UDISK configuration change
     */
    private void confirmUdiskConfigChange(boolean disabled) {
        // The loading indicator is hidden on a response or an error; the response's error code is
        // only logged, and the row isn't updated from the result.
        dialogQueue.showLoading(R.string.setting_udisk_config_loading);

        // 1 means disabled and 0 means enabled in the submitted value.
        settingsPresenter.submitDeviceSetting(disabled ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseResponse response) {
                        dialogQueue.hideLoading();
                        Logger2.d("onConfirmUDiskConfigChange errcode: %s", response.getErrcode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogQueue.hideLoading();
                        Logger2.e(e, "onConfirmUDiskConfigChange error");
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Refresh UDISK add song item state
     */
    private void refreshUdiskAddSong(boolean enabled) {
        // Only show if UDISK config allows AND not in debug mode
        udiskAddSongItem.setVisible(!AppConfig2.debugFlag && enabled && settingItems.contains(udiskAddSongItem));
        // The whole list is resubmitted so the adapter picks up the add-song row's new visibility.
        settingAdapter.setItems(settingItems);
    }

    // ========== Dialog Methods ==========

    /**
     * Show volume configuration dialog
     */
    private void showVolumeDialog() {
        // The dialog opens with the mix free space value and the disk used size. Each change goes
        // to setPlaybackVolume, which rounds it to two decimals (0.456 becomes 0.46), stores it as
        // mix free space and saves the song-removal config with a success dialog.
        VolumeDialog dialog = new VolumeDialog(getActivity());
        dialog.setOnVolumeChanged(this::setPlaybackVolume);
        dialog.show(
                settingsPresenter.getMixFreeSpace(),
                settingsPresenter.getDiskUsedSize()
        );
    }

    /**
     * Set playback volume and trigger song remove config update
     */
    private void setPlaybackVolume(float volume) {
        // Round to 2 decimal places
        volume = Math.round(volume * 100.0f) / 100.0f;

        // Save volume
        settingsPresenter.setMixFreeSpace(volume);

        // Update song remove config
        updateSongRemoveConfig(true);
    }

    /**
     * Update song remove configuration
     */
    private void updateSongRemoveConfig(boolean showToast) {
        // Saves the song-removal config on an io thread and handles the answer on the main thread.
        // showToast only decides whether success opens a dialog; a failed response or a thrown
        // error always opens one.
        addDisposable(settingsPresenter.saveConfigSongRemove()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleSongRemoveUpdate(showToast, response),
                        this::showSongRemoveUpdateFailure));
    }

    /**
     * A failed response shows the message mapped from its error code together with its message
     * arguments.
     */
    private void handleSongRemoveUpdate(boolean showToast, BaseResponse response) {
        if (response.isOK()) {
            if (showToast) {
                showConfirmDialog(R.string.setting_song_remove_update_success);
            }
        } else {
            showConfirmDialog(
                    R.string.setting_song_remove_update_fail,
                    errorProvider.get().getMessage(response.getErrcode(), response.getErrmsgArgs())
            );
        }
    }

    /**
     * A thrown error shows its localized message in the same failure dialog.
     */
    private void showSongRemoveUpdateFailure(Throwable e) {
        showConfirmDialog(
                R.string.setting_song_remove_update_fail,
                e.getLocalizedMessage()
        );
    }

    /**
     * Builds a new cancelable confirm dialog each time, with the message formatted from the given
     * arguments.
     */
    private void showConfirmDialog(int messageRes, Object... args) {
        new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setMessage(messageRes, args)
                .setCancelable(true)
                .setDefaultButtons()
                .create()
                .show();
    }

    /**
     * Show AI Light settings dialog
     */
    private void showAiLightSettings() {
        // Built once, with bindAiLight as its bind action and the timer stop as its dismiss
        // action; every opening refreshes the binding info and the current state, color and mode.
        if (aiLightDialog == null) {
            aiLightDialog = new AiLightDialog(getActivity(), this::bindAiLight);
            aiLightDialog.setOnDismissListener(this::onAiLightDismiss);
        }
        aiLightDialog.updateBinding(AiLightBinder.getInstance().getBindingInfo());
        aiLightDialog.show(
                settingsPresenter.getAiLightState(),
                settingsPresenter.getAiLightColor(),
                settingsPresenter.getAiLightMode()
        );
        // The binding info keeps refreshing while the dialog is open.
        startAiLightTimer();
    }

    /**
     * Bind AI Light device
     */
    private void bindAiLight() {
        // An unregistered device gets a toast and no request.
        if (!settingsPresenter.isDeviceRegistered()) {
            Toaster.show(getActivity(), getString(R.string.setting_ai_light_not_init));
            return;
        }

        // The seed value is ignored. Because of subscribeOn, map runs isAiLightBound on the io
        // thread, and the result is only logged.
        Observable.just(false)
                .subscribeOn(Schedulers.io())
                .map(this::queryAiLightBound)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Logger2.i("OttSetting AiLight rebind finish");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.e(e, "OttSetting AiLight rebind error");
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    private Boolean queryAiLightBound(Boolean ignored) {
        return settingsPresenter.isAiLightBound();
    }

    /**
     * Stops the refresh timer whenever the AI light dialog closes.
     */
    private void onAiLightDismiss(DialogInterface dialog) {
        stopAiLightTimer();
    }

    /**
     * Show server IP configuration dialog (IMax)
     */
    private void showServerIpDialog() {
        // Built once; each opening shows the value currently returned by getSavedName.
        if (serverIpDialog == null) {
            serverIpDialog = new InputDialog(getContext());
            serverIpDialog.setCancelable(true);
            serverIpDialog.setOnSubmit(this::onServerIpEntered);
        }

        String currentIp = settingsPresenter.getSavedName();
        Logger2.i("IMax set current serverIP: %s", currentIp);
        serverIpDialog.show(getString(R.string.setting_imax_server_ip), currentIp);
    }

    /**
     * Handle server IP submission
     */
    private void onServerIpEntered(String serverIp) {
        // Empty input clears the stored value through setDiskPath, closes the dialog and reports
        // success.
        if (TextUtils.isEmpty(serverIp)) {
            Logger2.i("IMax set clear serverIP!");
            settingsPresenter.setDiskPath("");
            serverIpDialog.dismiss();
            Toaster.show(getContext(), getString(R.string.setting_imax_set_success));
            return;
        }

        // An unchanged value keeps the dialog open and shows the same-server toast.
        if (settingsPresenter.getSavedName().equals(serverIp)) {
            Toaster.show(getContext(), getString(R.string.setting_imax_set_same_server));
            return;
        }

        // Only a value HostUtils accepts is stored and closes the dialog; anything else keeps the
        // dialog open and shows the invalid toast.
        if (HostUtils.isValidIp(serverIp)) {
            Logger2.i("IMax set serverIP: %s", serverIp);
            settingsPresenter.setDiskPath(serverIp);
            serverIpDialog.dismiss();
            Toaster.show(getContext(), getString(R.string.setting_imax_set_success));
        } else {
            Logger2.e("IMax set invalid serverIP: %s", serverIp);
            Toaster.show(getContext(), getString(R.string.setting_imax_set_invalid));
        }
    }

    private void startAiLightTimer() {
        // Disposing any earlier timer first keeps at most one refresh running.
        stopAiLightTimer();

        // The first tick comes after 5 seconds and then every 8, e.g. at 5, 13 and 21 seconds;
        // ticks are delivered on the main thread and errors are logged.
        aiLightTimer = Observable.interval(5L, 8L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshAiLightBinding, Logger2::i);
    }

    /**
     * Each tick reads the binder's current binding info again and passes it to the dialog.
     */
    private void refreshAiLightBinding(Long l) {
        if (aiLightDialog != null) {
            aiLightDialog.updateBinding(AiLightBinder.getInstance().getBindingInfo());
        }
    }

    private void stopAiLightTimer() {
        // Does nothing when no timer has started or the current one is already disposed.
        if (aiLightTimer != null && !aiLightTimer.isDisposed()) {
            aiLightTimer.dispose();
        }
    }

    /**
     * Show light type selection dialog
     */
    private void showLightTypeDialog() {
        // A new dialog each time, preselected with the saved light type.
        LightTypeDialog dialog = new LightTypeDialog(getContext());
        dialog.show(
                settingsPresenter.getLightType(),
                (type) -> onLightTypeSelected(dialog, type)
        );
    }

    private void onLightTypeSelected(LightTypeDialog dialog, int type) {
        Logger2.i("OttSetting lightCtrl onSetLightType: %s", type);
        // Types 0, 4, 6 and 8 save a play control and show a toast naming the choice; 0 saves an
        // empty PlayCtrl and the others load a preset. Any other value saves nothing, but the
        // dialog still closes and the event still carries that type.
        switch (type) {
            case 0 -> applyAtmosphereLight(
                    getString(R.string.atmosphere_light_disable),
                    new PlayCtrl()
            );
            case 4 -> applyAtmosphereLight(
                    getString(R.string.atmosphere_light_type_4),
                    AtmosphereLightUtil.getPreset4(getContext())
            );
            case 6 -> applyAtmosphereLight(
                    getString(R.string.atmosphere_light_type_6),
                    AtmosphereLightUtil.getPreset6(getContext())
            );
            case 8 -> applyAtmosphereLight(
                    getString(R.string.atmosphere_light_type_8),
                    AtmosphereLightUtil.getPreset8(getContext())
            );
        }
        dialog.dismiss();
        EventBus.getDefault().post(new AtmosphereLightEvent(type));
    }

    /**
     * Saves the play control, then shows the change toast with the type name filled in by
     * String.format.
     */
    private void applyAtmosphereLight(String typeName, PlayCtrl playCtrl) {
        settingsPresenter.savePlayCtrl(playCtrl);
        Toaster.show(getContext(),
                String.format(getString(R.string.atmosphere_light_type_change), typeName)
        );
    }

    /**
     * Show screen rotation dialog
     */
    private void showScreenRotationDialog() {
        // Reuses the controller that setupRotationListener may already have created.
        if (rotationController == null) {
            rotationController = new RotationController(systemController);
        }

        int currentRotation = AppConfig2.songConfig.ui.screenRotation;

        // A stored rotation of 1 is shown as 2 when the view model reports reversed portrait.
        if (AppConfig2.songConfig.ui.screenRotation == 1 && settingsPresenter.isPortraitReversed()) {
            currentRotation = 2;
        }

        RotationDialog dialog = new RotationDialog(getContext(), currentRotation);

        // The dialog only gets its selection callback after the controller reports the current
        // rotation, and that report is moved to the UI thread first.
        rotationController.fetchRotation(new RotationController.RotationListener() {
            @Override
            public void onRotationChanged(String currentRotation) {
                getActivity().runOnUiThread(() -> onRotationPrepared(dialog, currentRotation));
            }

            private void onRotationPrepared(RotationDialog dialog, String currentRotation) {
                dialog.setOnSelected(currentRotation, (rotation) -> onRotationSelected(dialog, currentRotation, rotation));
            }

            private void onRotationSelected(RotationDialog dialog, String currentRotation, String rotation) {
                // Each selection asks for reboot confirmation before any rotation is set.
                showRotationRebootDialog((c) -> onRotationConfirmed(rotation, dialog, currentRotation, c));
            }

            private void onRotationConfirmed(String rotation, RotationDialog dialog, String currentRotation, Dialog c) {
                rotationController.setRotation(rotation, new RotationController.RotationErrorListener() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        // Only a change between the landscape pair and the portrait pair resets
                        // templates; the service restarts after every successful change.
                        if (isOrientationChange(currentRotation, rotation)) {
                            templateHelper.reset();
                        }
                        systemController.restartService();
                    }

                    @Override
                    public void onFailure() {
                        dialog.dismiss();
                        // On failure both dialogs close and the failure toast is shown on the UI
                        // thread.
                        c.hide();
                        getActivity().runOnUiThread(this::onRotationFailed);
                    }

                    private void onRotationFailed() {
                        Toaster.show(getContext(),
                                getString(R.string.setting_display_rotation_set_fail));
                    }
                });
            }

            @Override
            public void onRotationError() {
                getActivity().runOnUiThread(this::showRotationError);
            }

            private void showRotationError() {
                Toaster.show(getContext(),
                        getString(R.string.setting_display_rotation_error));
            }
        });
    }

    /**
     * Check if rotation change is an orientation change (landscape<->portrait)
     */
    private boolean isOrientationChange(String currentRotation, String newRotation) {
        // True when the rotation crosses axes: landscape or seascape to portrait or upsidedown, or
        // the reverse. For example, landscape to portrait gives true, landscape to seascape gives
        // false, and any unknown string on either side gives false.
        return ("landscape".equals(currentRotation) || "seascape".equals(currentRotation) ) &&
                ("portrait".equals(newRotation) || "upsidedown".equals(newRotation)) ||
                ("portrait".equals(currentRotation) || "upsidedown".equals(currentRotation)) &&
                        ("landscape".equals(newRotation) || "seascape".equals(newRotation));
    }

    private void showRotationDialog() {
        // Built once; each click passes the saved cache policy as the selection, along with the
        // selection callback.
        if (rotationDialog == null) {
            rotationDialog = new RotationSelectDialog(getContext());
        }
        rotationDialog.setOnSelected(settingsPresenter.getCachePolicy(), this::onQuickRotationSelected);
    }

    private void onQuickRotationSelected(QuickRotationType type) {
        // Types ROTATION_0_90 and ROTATION_0_270 set the global rotation mode to 0 and every other
        // type sets it to 1; the type is then saved as the cache policy.
        if (type == QuickRotationType.ROTATION_0_90 || type == QuickRotationType.ROTATION_0_270) {
            AppConfig2.rotationMode = 0;
        } else {
            AppConfig2.rotationMode = 1;
        }
        settingsPresenter.setCachePolicy(type);
    }

    /**
     * Show rotation change reboot confirmation dialog
     */
    private void showRotationRebootDialog(ConfirmDialog.Callback action) {
        // A new dialog each time; the given callback runs as the confirm action.
        new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setMessage(R.string.setting_display_rotation_reboot)
                .setNegativeText(R.string.setting_reboot)
                .setCancelable(true)
                .setConfirmAction(action)
                .create()
                .show();
    }

    /**
     * Show video broadcast configuration dialog
     */
    private void showVideoBroadcastConfigDialog() {
        Logger2.i("ServerMain showVideoBroadcastConfigDialog");

        // The dialog, its listener and the LiveData observer are created together on the first
        // opening, so the list observer is registered only once for this fragment.
        if (videoBroadcastDialog == null) {
            videoBroadcastDialog = new VideoBroadcastDialog(getContext());
            videoBroadcastDialog.setListener(new VideoBroadcastDialog.Listener() {
                @Override
                public void onItemClick(VideoBroadcast entity) {
                    showVideoBroadcastDeleteDialog(entity.getId());
                }

                @Override
                public void onAddClick() {
                    showVideoBroadcastAddDialog();
                }
            });

            // Observe live data (once)
            settingsPresenter.getVideoBroadcastLive().observe(this, this::updateVideoBroadcastList);
        }

        // The dialog opens first; fetchVideoBroadcasts then refreshes the list, which reaches the
        // dialog through the LiveData observer.
        videoBroadcastDialog.show();

        // Refresh data
        settingsPresenter.fetchVideoBroadcasts();
    }

    private void updateVideoBroadcastList(List<VideoBroadcast> broadcasts) {
        videoBroadcastDialog.setData(broadcasts);
    }

    private void showVideoBroadcastAddDialog() {
        Logger2.i("ServerMain showVideoBroadcastAddDialog");

        // Built once. The name and URL are edited in the shared input dialog, which is given
        // example text before it shows the current value. The confirmed text is written back to
        // the add dialog, and saving passes both values to updateBroadcast.
        if (videoBroadcastAddDialog == null) {
            videoBroadcastAddDialog = new VideoBroadcastAddDialog(getContext());
            videoBroadcastAddDialog.setListener(new VideoBroadcastAddDialog.Listener() {
                @Override
                public void onNameEntered(String name) {
                    initBroadcastInputDialog();
                    broadcastInputDialog.setText("世界杯");
                    broadcastInputDialog.showInput(
                            getString(R.string.video_broadcast_label_name),
                            name,
                            this::onNameConfirmed
                    );
                }

                private void onNameConfirmed(String name) {
                    broadcastInputDialog.dismiss();
                    videoBroadcastAddDialog.setName(name);
                }

                @Override
                public void onUrlEntered(String url) {
                    initBroadcastInputDialog();
                    broadcastInputDialog.setText("udp://@238.0.0.1:7100");
                    broadcastInputDialog.showInput(
                            getString(R.string.video_broadcast_label_url),
                            url,
                            this::onUrlConfirmed
                    );
                }

                private void onUrlConfirmed(String url) {
                    broadcastInputDialog.dismiss();
                    videoBroadcastAddDialog.setUrl(url);
                }

                @Override
                public void onSaved(String name, String url) {
                    settingsPresenter.updateBroadcast(name, url);
                }
            });
        }

        videoBroadcastAddDialog.show();
    }

    /**
     * Confirming passes the broadcast's id to deleteBroadcast.
     */
    private void showVideoBroadcastDeleteDialog(String broadcastId) {
        new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setConfirmAction((dialog) -> deleteVideoBroadcast(broadcastId, dialog))
                .setConfirmButtons()
                .setMessage(R.string.video_broadcast_delete_confirm)
                .setCancelable(true)
                .create()
                .show();
    }

    private void deleteVideoBroadcast(String broadcastId, Dialog dialog) {
        settingsPresenter.deleteBroadcast(broadcastId);
    }

    /**
     * Show audio EQ settings dialog
     */
    private void showAudioEqDialog() {
        // Built once; every opening loads the saved EQ settings into it.
        if (audioEqDialog == null) {
            audioEqDialog = new AudioEqDialog(getActivity());
            audioEqDialog.setListener(new AudioEqDialog.Listener() {
                @Override
                public void onBoostChange(int index, int oldBoost, int newBoost) {
                    Logger2.i("AudioEQ custom onBoostChange index: %s, oldBoost: %s, newBoost: %s",
                            index, oldBoost, newBoost);
                    // Shows the loading indicator, then asks the EQ manager to set one band. On
                    // success the type string "8" is applied to both the manager and the saved
                    // settings, the new boost is stored at the same index, the settings are saved
                    // and logged as JSON, and UI updates are posted afterward. Failure hides
                    // loading and shows the failure toast.
                    dialogQueue.showLoading(R.string.setting_eq_set_start);
                    audioEqManager.setBoost(index, newBoost, new AudioEqManager.Callback() {
                        @Override
                        public void onSuccess(String value) {
                            audioEqManager.setType("8");

                            // Update saved EQ settings
                            AudioEQSetting settings = settingsPresenter.getAudioEq();
                            settings.setType("8");
                            settings.setBoostByIndex(index, newBoost);

                            settingsPresenter.saveAudioEq(settings);
                            Logger2.i("AudioEQ custom change success: %s", new JsonParser().toJson(settings));
                            post(() -> onSuccessApplied(settings));
                        }

                        private void onSuccessApplied(AudioEQSetting settings) {
                            dialogQueue.hideLoading();
                            Toaster.show(getContext(), R.string.setting_eq_set_custom_success);
                            audioEqDialog.setSetting(settings);
                        }

                        @Override
                        public void onFailure() {
                            Logger2.e("AudioEQ custom change fail");
                            post(this::onFailureApplied);
                        }

                        private void onFailureApplied() {
                            dialogQueue.hideLoading();
                            Toaster.show(getContext(), R.string.setting_eq_set_custom_fail);
                        }
                    });
                }

                @Override
                public void onReset() {
                    Logger2.i("AudioEQ custom onReset");
                    // Reset applies preset "0". On success the settings are rebuilt from the
                    // returned value with that value's default boosts and saved, and the dialog is
                    // refreshed.
                    dialogQueue.showLoading(R.string.setting_eq_set_start);

                    audioEqManager.setPreset("0", new AudioEqManager.Callback() {
                        @Override
                        public void onSuccess(String value) {
                            Logger2.i("AudioEQ custom onReset success");
                            AudioEQSetting settings = new AudioEQSetting(value, AudioEqManager.getDefaultBoost(value));
                            settingsPresenter.saveAudioEq(settings);
                            // runOnUiThread keeps these view updates on the main thread whatever
                            // thread the callback runs on.
                            getActivity().runOnUiThread(this::onResetApplied);
                        }

                        private void onResetApplied() {
                            dialogQueue.hideLoading();
                            audioEqDialog.refresh();
                        }

                        @Override
                        public void onFailure() {
                            Logger2.e("AudioEQ custom AudioEQT fail");
                            getActivity().runOnUiThread(this::onResetFailed);
                        }

                        private void onResetFailed() {
                            dialogQueue.hideLoading();
                            Toaster.show(getActivity(), R.string.setting_eq_set_fail);
                        }
                    });
                }
            });
        }

        audioEqDialog.setSetting(settingsPresenter.getAudioEq());
        audioEqDialog.show();
    }

    /**
     * One input dialog is shared by the name and URL prompts; on creation it is set to plain text
     * with password, IP and digits-only modes off.
     */
    private void initBroadcastInputDialog() {
        if (broadcastInputDialog == null) {
            broadcastInputDialog = new InputDialog(getActivity());
            broadcastInputDialog.setPasswordMode(false);
            broadcastInputDialog.setIpMode(false);
            broadcastInputDialog.setDigitsOnly(false);
        }
    }

    /**
     * A new dialog each time, filled from the saved table broadcast config.
     */
    private void showTableBroadcastDialog() {
        TableBroadcastDialog dialog = new TableBroadcastDialog(getActivity());
        dialog.setOnConfirm((config) -> onTableBroadcastConfirmed(dialog, config));
        dialog.setData(settingsPresenter.getTableBroadcastConfig());
    }

    private void onTableBroadcastConfirmed(TableBroadcastDialog dialog, TableBroadcastConfig config) {
        // Closes first, then saves the config and copies its enable flag, TTS flag and TTS volume
        // into the global broadcast config.
        dialog.dismiss();
        settingsPresenter.saveTableBroadcastConfig(config);

        // Update broadcast config
        AppConfig2.BroadcastConfig.enabled = config.isEnable();
        AppConfig2.BroadcastConfig.defaultOn = config.isEnableTts();
        AppConfig2.BroadcastConfig.broadcastLimit = config.getTtsVolume();

        // The QR code is hidden while table broadcasting is on and shown again when it is off.
        if (config.isEnable()) {
            settingsPresenter.setQrCodeVisible(false);
            Toaster.show(getContext(), getString(R.string.table_broadcast_setting_enable_success));
        } else {
            settingsPresenter.setQrCodeVisible(true);
            Toaster.show(getContext(), getString(R.string.table_broadcast_setting_disable));
        }
    }

    /**
     * Row layout handed to the adapter; overridable for other row styles.
     */
    protected int getItemLayout() {
        return R.layout.ott_setting_item_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_settings_fragment;
    }

    @Override
    protected int getTitleResId() {
        return R.string.page_settings;
    }

}
