/*
 * Builds the OTT home screen entirely in code: a ConstraintLayout root holding a full-screen
 * FrameLayout for template modules, a playback control bar at the top, an optional logo, and a
 * bottom row of buttons whose presence and anchoring follow AppConfig2 flags. initView registers
 * the fragment with the playback controller and the VOD state holder, and onDestroyView undoes
 * both. initData then adds the views in a fixed order, because each button is constrained to the
 * ids of views added before it. Remote-key commands, EventBus events and player callbacks are
 * turned into playController calls, fragmentWatcher navigation, dialogQueue dialogs or control-bar
 * updates. Template modules are paused and resumed as the page shows, hides or playback changes,
 * and a language change or a double-screen toggle restarts the app after three seconds.
 */
package com.belbevio.muse.desktop.ui.ott.home;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.ActionType;
import com.belbevio.muse.desktop.AiSettingsEvent;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.AppRestarter;
import com.belbevio.muse.desktop.AtmosphereLightEvent;
import com.belbevio.muse.desktop.ClickRepeater;
import com.belbevio.muse.desktop.ComponentProvider;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.DiscoModeEvent;
import com.belbevio.muse.desktop.ErrorMessages;
import com.belbevio.muse.desktop.FocusEvent;
import com.belbevio.muse.desktop.FragmentCallbacks;
import com.belbevio.muse.desktop.KeyCallback;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.LanguageDialog;
import com.belbevio.muse.desktop.LanguageManager;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.LogoHelper;
import com.belbevio.muse.desktop.MainActivity;
import com.belbevio.muse.desktop.MediaListListener;
import com.belbevio.muse.desktop.MenuKeyEvent;
import com.belbevio.muse.desktop.MiAiManager;
import com.belbevio.muse.desktop.ModuleActionEvent;
import com.belbevio.muse.desktop.MuseVolumeManager;
import com.belbevio.muse.desktop.PageHelper;
import com.belbevio.muse.desktop.PasswordDialog;
import com.belbevio.muse.desktop.PlayWhileDownloadEvent;
import com.belbevio.muse.desktop.PlaybackController;
import com.belbevio.muse.desktop.PlayerCallbacks;
import com.belbevio.muse.desktop.PlaylistRepository;
import com.belbevio.muse.desktop.RefreshEvent;
import com.belbevio.muse.desktop.RoomViewModel;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.SkinBannerRepository;
import com.belbevio.muse.desktop.SkinChangeEvent;
import com.belbevio.muse.desktop.StatsEvent;
import com.belbevio.muse.desktop.TemplateViewModel;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.VodStateHolder;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.common.bean.LanguageItem;
import com.belbevio.muse.desktop.common.bean.Store;
import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.TaskRunner;
import com.belbevio.muse.desktop.common.view.button.OttImageTextButton;
import com.belbevio.muse.desktop.common.view.layout.BaseCtrlLayout;
import com.belbevio.muse.desktop.common.view.layout.OttCtrlLayout;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.template.BannerImageLoader;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.huiaichang.sdm.desktoq.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatImageView;

public class OttHomePagerFragment extends BaseEventFragment implements FragmentCallbacks.HostListener, PlayerCallbacks {

    /**
     * Created in createCustomView; every other view of the page is added to it as a child with
     * ConstraintLayout params.
     */
    protected ConstraintLayout rootLayout;

    /**
     * The AI-help, song-recommend and exit buttons are created on every initData run; the search,
     * language, atmosphere, rotation and settings buttons stay null when their config flag skips
     * them, which is why the skin handler checks each one for null.
     */
    private OttImageTextButton aiHelpButton;
    private OttImageTextButton searchButton;
    private OttImageTextButton songRecommendButton;
    private OttImageTextButton languageButton;
    private OttImageTextButton atmosphereButton;
    private OttImageTextButton rotationButton;
    /**
     * Top bar with playback, tone and sound-effect buttons; its listener forwards each click to
     * playController, fragmentWatcher or dialogQueue.
     */
    private OttCtrlLayout controlLayout;
    /**
     * Null when the logo flag is off; addControlLayout checks it to decide whether the bar starts
     * after the logo or at the parent edge.
     */
    private ImageView logoView;
    /**
     * Full-size container that OttHomeModule fills with the current template's modules; it is
     * added first, so it draws beneath every later child.
     */
    public FrameLayout contentLayout;
    private OttImageTextButton exitButton;
    private OttImageTextButton settingsButton;

    /**
     * Target of every playback, tone and applause command from the bar and the remote keys; this
     * fragment registers itself on it as a PlayerCallbacks listener.
     */
    public PlaybackController playController;
    /**
     * Supplies the logo, the template list, AI-help visibility and the click reporting used by the
     * buttons.
     */
    public TemplateViewModel homeViewModel;
    /**
     * Supplies the order list and its count, which drive the bar's order badge and the atmosphere
     * button's first visibility.
     */
    public RoomViewModel orderViewModel;

    /**
     * Created on the first refreshTemplate call that finds a non-empty template list and reused
     * afterwards; it stays null while no template exists, so the visibility and event handlers
     * check it before use.
     */
    private OttHomeModule templatePlayer;
    /**
     * Set through setHost or setPagerListener; told true in onPageVisible and false in
     * onPageInvisible.
     */
    private PagerListener pagerListener;

    PageHelper pageHelper;
    /**
     * The fragment adds itself as a state listener in initView and removes itself in
     * onDestroyView.
     */
    VodStateHolder lifecycleHelper;
    /**
     * Used by the remote volume and mute keys.
     */
    MuseVolumeManager soundController;
    /**
     * Receives the KeyCallback built in bindKeyController, which maps remote keys to actions on
     * this page.
     */
    KeyCtrlManager keyController;
    /**
     * templateManager and layoutHelper are handed to OttHomeModule when it is first created.
     */
    BannerImageLoader templateManager;
    SkinBannerRepository layoutHelper;
    /**
     * Performs the reboot or power-off chosen in the power dialog.
     */
    SystemCtrlManager systemManager;
    SettingsStore deviceHelper;
    /**
     * Holds the store record and the local double-screen flag toggled by the remote key.
     */
    Database storeDatabase;
    /**
     * Its device list decides whether local movies open or a "no USB device" dialog appears.
     */
    PlaylistRepository usbDeviceManager;
    /**
     * Provides the language list and current choice for the dialog, and stores the new choice
     * before the restart.
     */
    LanguageManager languageManager;

    /**
     * Holds the key of the last reported bottom-row click ("button_ai_help", "button_language",
     * "button_exit" or "button_settings"); each handler writes it right before passing the same
     * key to reportClick.
     */
    private String lastClickAction;

    /**
     * Sets an empty Bundle so the fragment always carries a non-null arguments object.
     */
    public static OttHomePagerFragment createInstance() {
        OttHomePagerFragment fragment = new OttHomePagerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Builds the root view in code instead of inflating a layout, which is why getLayoutId returns
     * 0; the root is not focusable so D-pad focus lands on its children.
     */
    @Override
    protected View createCustomView() {
        rootLayout = new ConstraintLayout(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setFocusable(false);
        return rootLayout;
    }

    /**
     * The view models must be fetched before initData uses them; the controller and state-listener
     * registrations made here are removed in onDestroyView.
     */
    @Override
    protected void initView() {
        homeViewModel = getViewModel(TemplateViewModel.class);
        orderViewModel = getViewModel(RoomViewModel.class);
        attachController();
        lifecycleHelper.addStateListener(this);
    }

    /**
     * Order matters: the logo must exist before the bar so the bar can anchor to it, the
     * song-recommend button before AI help, AI help before search, language and atmosphere, and
     * exit before settings, because each later view is constrained to an earlier view's generated
     * id.
     */
    @Override
    protected void initData() {
        // Added before anything else so later children draw on top of the template modules.
        contentLayout = new FrameLayout(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(contentLayout, layoutParams);

        // Must run before addControlLayout, which reads logoView to pick its start constraint and
        // then pins the logo vertically to the bar.
        if (AppConfig2.songConfig.ui.logo) {
            addLogoView();
        }
        addControlLayout();
        addSongRecommendButton();
        addAiHelpButton();
        if (AppConfig2.isSearchButtonEnabled()) {
            addSearchButton();
        }
        if (AppConfig2.songConfig.language.homepageButton) {
            addLanguageButton();
        }
        // The order count at startup decides whether the atmosphere button starts visible; a count
        // of 0 makes it GONE.
        int size = orderViewModel.getOrderCount();
        if (AppConfig2.songConfig.ui.lightCtrl) {
            addAtmosphereButton(size);
        }
        // The rotation button goes after the rightmost earlier button: with light control on it
        // follows the atmosphere button, otherwise the language button when present, otherwise AI
        // help; for example with light control off and the language button on, its start is
        // constrained to the language button's id.
        if (AppConfig2.showQuickRotation) {
            int anchorId = AppConfig2.songConfig.ui.lightCtrl ? atmosphereButton.getId()
                    : (languageButton != null ? languageButton.getId() : aiHelpButton.getId());
            addRotationButton(anchorId);
        }

        // The hint is anchored to the AI-help or language button, so it has to be added after
        // them.
        if (AppConfig2.songConfig.ui.testMode) {
            addTestModeHint();
        }

        // The exit button is always created, even when hidden, because the settings button anchors
        // to its id.
        addExitButton();
        if (AppConfig2.songConfig.ui.homepageSetting) {
            addSettingsButton();
        }
        // Wires remote keys, fetches the order count asynchronously, gives the bar initial focus,
        // and finally binds the first template with init true so fragmentWatcher learns its id.
        bindKeyController();
        observeOrderCount();
        controlLayout.requestFocus();
        if (AppConfig2.isCompactCtrl()) {
            controlLayout.setCompactMode();
        }
        refreshTemplate(true, contentLayout);
    }

    /**
     * Runs from onPageVisible only when homeFocusFix is set: it sends DPAD_UP, then 100 ms later
     * on the main thread moves focus back to the control bar and, on non-legacy devices, sends
     * DPAD_DOWN 300 ms after that.
     */
    private void scheduleFocusRestore() {
        if (!AppConfig2.homeFocusFix) {
            return;
        }
        // 发送 DPAD_UP 按键
        KeyCtrlManager.sendKeyAsync(KeyEvent.KEYCODE_DPAD_UP);

        // 延迟后恢复焦点
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // The error path does the same work as onNext, so focus is still restored if
                    // the timer fails.
                    @Override
                    public void onError(Throwable e) {
                        restoreControlFocus();
                        scheduleDownKeyDispatch();
                    }

                    // Nothing to do here; the timer emits once and all work happens in onNext.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Object o) {
                        restoreControlFocus();
                        scheduleDownKeyDispatch();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // The null check covers a timer that fires when the bar has not been created.
                    private void restoreControlFocus() {
                        if (controlLayout != null) {
                            controlLayout.requestFocus();
                        }
                    }

                    // Legacy devices get no DPAD_DOWN, so focus stays on the control bar after the
                    // restore.
                    private void scheduleDownKeyDispatch() {
                        if (!AppConfig2.isLegacyDevice()) {
                            KeyCtrlManager.sendKeyDelayed(KeyEvent.KEYCODE_DPAD_DOWN, 300);
                        }
                    }
                });
    }

    /**
     * Used as the bar's start margin when there is no logo, the song-recommend button's start
     * margin outside full-width mode, and the exit button's end margin; 30 dp on compact layouts,
     * 45 dp otherwise.
     */
    private int getStartMargin() {
        if (isCompactLayout()) {
            return DensityUtils.dp2px(application, 30.0F);
        }
        return DensityUtils.dp2px(application, 45.0F);
    }

    /**
     * The control bar's top margin: 40 dp on legacy devices, 30 dp on all others.
     */
    private int getTopMargin() {
        if (AppConfig2.isLegacyDevice()) {
            return DensityUtils.dp2px(application, 40.0F);
        } else {
            return DensityUtils.dp2px(application, 30.0F);
        }
    }

    private int getBottomMargin() {
        return DensityUtils.dp2px(application, 30.0F);
    }

    /**
     * True when any one of the three layout flags is set; it shrinks the start margin and removes
     * the gap between logo and bar.
     */
    private boolean isCompactLayout() {
        return AppConfig2.isLegacyDevice()
                || AppConfig2.isNarrowLayout()
                || AppConfig2.isFullWidthCtrl();
    }

    /**
     * The logo is 54 dp tall and as wide as its image, starts 41 or 30 dp from the parent edge
     * depending on isWideLogoMargin, and gets its vertical constraints only later in
     * addControlLayout.
     */
    private void addLogoView() {
        logoView = new SkinCompatImageView(getContext());
        logoView.setId(View.generateViewId());
        logoView.setScaleType(ImageView.ScaleType.FIT_XY);
        logoView.setAdjustViewBounds(true);
        logoView.setFocusable(false);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 54.0F));
        int startMargin = DensityUtils.dp2px(application, AppConfig2.isWideLogoMargin() ? 41.0F : 30.0F);
        layoutParams.setMarginStart(startMargin);
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayout.addView(logoView, layoutParams);

        // Clicks pass through a ClickRepeater bound to the logo before reaching onLogoClick.
        new ClickRepeater().setTargetView(logoView).setClickListener(v -> onLogoClick(v));

        // Shows the current logo right away, then reloads whenever the view model publishes a new
        // path while this fragment's lifecycle is active.
        loadLogo(homeViewModel.getLogo());
        homeViewModel.getLogoObservable().observe(this, url -> loadLogo(url));
    }

    private void onLogoClick(View v) {
        fragmentWatcher.handleLogoClick((Fragment) this);
    }

    /**
     * Creates the top control bar, seeds its order badge, maps its button callbacks, and positions
     * it relative to the logo or the parent.
     */
    private void addControlLayout() {
        controlLayout = new OttCtrlLayout(getContext(), true);
        controlLayout.setId(View.generateViewId());
        // Seeds the badge from the cached order list; observeOrderCount later replaces it with the
        // fetched count.
        controlLayout.setOrderCount(orderViewModel.getOrderList().size());
        // Play, tone and sound-effect clicks go to playController, search and order list to
        // fragmentWatcher, and the panel button to dialogQueue.
        controlLayout.setListener(new BaseCtrlLayout.CtrlListener() {
            @Override
            public void onSearchClick() {
                fragmentWatcher.openSearch(OttHomePagerFragment.this);
            }

            @Override
            public void onOrderListClick() {
                fragmentWatcher.openOrderList(OttHomePagerFragment.this);
            }

            @Override
            public void onSwitchSoundClick() {
                playController.switchSound();
            }

            @Override
            public void onSkipSongClick() {
                playController.skipSong();
            }

            @Override
            public void onPlayPauseClick() {
                playController.switchPlayStatus();
            }

            @Override
            public void onReplayClick() {
                playController.replay();
            }

            @Override
            public void onCtrlPanelClick() {
                dialogQueue.showCtrlPanel(false);
            }

            @Override
            public void onRaiseToneClick() {
                playController.raiseTone();
            }

            @Override
            public void onLowerToneClick() {
                playController.lowerTone();
            }

            @Override
            public void onResetToneClick() {
                playController.resetTone();
            }

            @Override
            public void onApplauseClick() {
                playController.playApplause();
            }

            @Override
            public void onCheerClick() {
                playController.playCheer();
            }

            @Override
            public void onAcclaimClick() {
                playController.playAcclaim();
            }

            @Override
            public void onBooClick() {
                playController.playBoo();
            }

            @Override
            public void onWhistleClick() {
                playController.playWhistle();
            }

            // The bar's volume and mic buttons have empty handlers here, so pressing them on this
            // page changes nothing.
            @Override
            public void onVolumeUpClick() {
            }

            @Override
            public void onVolumeDownClick() {
            }

            @Override
            public void onMicUpClick() {
            }

            @Override
            public void onMicDownClick() {
            }
        });
        // In full-width mode the width is 0, which ConstraintLayout treats as "fill between
        // constraints", so it needs both a start and the end constraint added below; otherwise the
        // bar wraps its content; both variants are 32 dp tall.
        ConstraintLayout.LayoutParams layoutParams;
        if (AppConfig2.isFullWidthCtrl()) {
            layoutParams = new ConstraintLayout.LayoutParams(0, DensityUtils.dp2px(application, 32.0F));
        } else {
            layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 32.0F));
        }
        layoutParams.topMargin = getTopMargin();
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // With a logo the bar starts right after it, with 0 dp gap on compact layouts and 14 dp
        // otherwise; without one it starts at the parent edge plus getStartMargin.
        if (logoView != null) {
            layoutParams.startToEnd = logoView.getId();
            layoutParams.setMarginStart(isCompactLayout() ?
                    DensityUtils.dp2px(application, 0.0F) :
                    DensityUtils.dp2px(application, 14.0F));
        } else {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.setMarginStart(getStartMargin());
        }
        // Only the full-width variant is pinned to the parent end, so it stretches to the right
        // edge.
        if (AppConfig2.isFullWidthCtrl()) {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        rootLayout.addView(controlLayout, layoutParams);
        // Done after the bar is added, since the logo needs the bar's id; pinning top and bottom
        // to the bar centers the 54 dp logo on the 32 dp bar, so it overhangs it by (54 - 32) / 2
        // = 11 dp above and below.
        if (logoView != null) {
            ConstraintLayout.LayoutParams logoParams = (ConstraintLayout.LayoutParams) logoView.getLayoutParams();
            logoParams.topToTop = controlLayout.getId();
            logoParams.bottomToBottom = controlLayout.getId();
            logoView.setLayoutParams(logoParams);
        }
    }

    /**
     * The leftmost bottom-row button; its start margin is 20 dp in full-width mode and
     * getStartMargin otherwise, measured from the parent start in both cases.
     */
    private void addSongRecommendButton() {
        songRecommendButton = new OttImageTextButton(getContext());
        songRecommendButton.setId(View.generateViewId());
        songRecommendButton.setFocusable(true);
        songRecommendButton.setBg(R.drawable.ott_bg_button_ai_help_32);
        songRecommendButton.setImage(R.drawable.ott_ic_song_recommend);
        songRecommendButton.setText(R.string.song_recommend);
        songRecommendButton.setPadding(DensityUtils.dp2px(application, 8.0F), 0, DensityUtils.dp2px(application, 8.0F), 0);
        songRecommendButton.setOnClickListener(v -> onSongRecommendClick(v));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 32.0F));
        layoutParams.bottomMargin = getBottomMargin();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        if (AppConfig2.isFullWidthCtrl()) {
            layoutParams.setMarginStart(DensityUtils.dp2px(application, 20.0F));
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            layoutParams.setMarginStart(getStartMargin());
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        rootLayout.addView(songRecommendButton, layoutParams);
    }

    /**
     * Opens the recommendation page with a null list argument, the same call the RECOMMEND module
     * action makes.
     */
    private void onSongRecommendClick(View v) {
        fragmentWatcher.openRecommend((ArrayList) null);
    }

    /**
     * Sits 20 dp after the song-recommend button; goneStartMargin replaces that margin with 45 dp
     * when the song-recommend button is GONE.
     */
    private void addAiHelpButton() {
        aiHelpButton = new OttImageTextButton(getContext());
        aiHelpButton.setId(View.generateViewId());
        aiHelpButton.setFocusable(true);
        aiHelpButton.setImage(R.drawable.ott_ic_ai);
        aiHelpButton.setText(R.string.button_ai_help);
        aiHelpButton.setPadding(DensityUtils.dp2px(application, 8.0F), 0, DensityUtils.dp2px(application, 8.0F), 0);
        aiHelpButton.setOnClickListener(v -> {
            onAiHelpClick(v);
        });
        // Visibility follows the view model's LiveData for as long as this fragment's lifecycle is
        // active.
        homeViewModel.getAiHelpVisible().observe(this, visible -> {
            updateAiHelpVisibility(visible);
        });
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 32.0F));
        layoutParams.setMarginStart(DensityUtils.dp2px(application, 20.0F));
        layoutParams.bottomMargin = getBottomMargin();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToEnd = songRecommendButton.getId();
        layoutParams.goneStartMargin = DensityUtils.dp2px(application, 45.0F);
        rootLayout.addView(aiHelpButton, layoutParams);
    }

    /**
     * Opens the AI helper and reports the click under the "button_ai_help" key.
     */
    private void onAiHelpClick(View v) {
        dialogQueue.showAiHelper();
        lastClickAction = "button_ai_help";
        homeViewModel.reportClick("click_button", "button_ai_help");
    }

    /**
     * GONE instead of INVISIBLE collapses the button to a point, so buttons anchored to it slide
     * left and switch to their 45 dp goneStartMargin.
     */
    private void updateAiHelpVisibility(Boolean visible) {
        if (visible) {
            aiHelpButton.setVisibility(View.VISIBLE);
        } else {
            aiHelpButton.setVisibility(View.GONE);
        }
    }

    /**
     * Anchored after the AI-help button; when AI help is GONE, the collapsed button has zero
     * margins, so the search button ends up 45 dp after the song-recommend button instead of 20 dp
     * after AI help.
     */
    private void addSearchButton() {
        searchButton = new OttImageTextButton(getContext());
        searchButton.setId(View.generateViewId());
        searchButton.setFocusable(true);
        searchButton.setImage(R.drawable.ott_ic_search);
        searchButton.setText(R.string.search);
        searchButton.setPadding(DensityUtils.dp2px(application, 8.0F), 0, DensityUtils.dp2px(application, 8.0F), 0);
        searchButton.setOnClickListener(this::onSearchClick);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 32.0F));
        layoutParams.setMarginStart(DensityUtils.dp2px(application, 20.0F));
        layoutParams.bottomMargin = getBottomMargin();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToEnd = aiHelpButton.getId();
        layoutParams.goneStartMargin = DensityUtils.dp2px(application, 45.0F);
        rootLayout.addView(searchButton, layoutParams);
    }

    /**
     * Opens search the same way as the control bar's search button and the quick-search key.
     */
    private void onSearchClick(View v) {
        fragmentWatcher.openSearch(this);
    }

    /**
     * Anchored after the AI-help button with the same 20 dp margin, and 45 dp when AI help is
     * GONE.
     */
    private void addLanguageButton() {
        languageButton = new OttImageTextButton(getContext());
        languageButton.setId(View.generateViewId());
        languageButton.setFocusable(true);
        languageButton.setImage(R.drawable.ott_ic_language);
        languageButton.setText(R.string.setting_language);
        languageButton.setOnClickListener(v -> onLanguageClick(v));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 32.0F));
        layoutParams.setMarginStart(DensityUtils.dp2px(application, 20.0F));
        layoutParams.bottomMargin = getBottomMargin();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToEnd = aiHelpButton.getId();
        layoutParams.goneStartMargin = DensityUtils.dp2px(application, 45.0F);
        rootLayout.addView(languageButton, layoutParams);
    }

    /**
     * Shows the language picker first, then reports the click under "button_language".
     */
    private void onLanguageClick(View v) {
        showLanguageDialog();
        lastClickAction = "button_language";
        homeViewModel.reportClick("click_button", "button_language");
    }

    /**
     * Follows the language button when it exists, otherwise AI help; countSize 0 hides it at
     * start, and AtmosphereLightEvent later toggles it.
     */
    private void addAtmosphereButton(int countSize) {
        atmosphereButton = new OttImageTextButton(getContext());
        atmosphereButton.setId(View.generateViewId());
        atmosphereButton.setFocusable(true);
        atmosphereButton.setImage(R.drawable.ic_ctrl_atmosphere);
        atmosphereButton.setText(R.string.ctrl_button_atmosphere);
        atmosphereButton.setOnClickListener(v -> onAtmosphereClick(v));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 32.0F));
        layoutParams.setMarginStart(DensityUtils.dp2px(application, 20.0F));
        layoutParams.bottomMargin = getBottomMargin();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToEnd = languageButton != null ? languageButton.getId() : aiHelpButton.getId();
        layoutParams.goneStartMargin = DensityUtils.dp2px(application, 45.0F);
        rootLayout.addView(atmosphereButton, layoutParams);
        atmosphereButton.setVisibility(countSize == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the atmosphere dialog; unlike the other dialog buttons, the click is not reported.
     */
    private void onAtmosphereClick(View v) {
        dialogQueue.showAtmosphereDialog();
    }

    /**
     * Has no goneStartMargin, so if its anchor is GONE it keeps the plain 20 dp margin measured
     * from the collapsed anchor.
     */
    private void addRotationButton(int anchorId) {
        rotationButton = new OttImageTextButton(getContext());
        rotationButton.setId(View.generateViewId());
        rotationButton.setFocusable(true);
        rotationButton.setImage(R.drawable.ott_ic_rotation);
        rotationButton.setText(R.string.button_quick_rotation);
        rotationButton.setOnClickListener(v -> onRotationClick(v));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 32.0F));
        layoutParams.setMarginStart(DensityUtils.dp2px(application, 20.0F));
        layoutParams.bottomMargin = getBottomMargin();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToEnd = anchorId;
        rootLayout.addView(rotationButton, layoutParams);
    }

    private void onRotationClick(View v) {
        dialogQueue.showQuickRotation();
    }

    /**
     * Shows red 24sp text bottom-aligned with the AI-help button and placed after the language
     * button when present, otherwise after AI help; the later setMarginStart call leaves the start
     * margin at 16 dp.
     */
    private void addTestModeHint() {
        MuseTextView testModeTv = new MuseTextView(getContext());
        testModeTv.setText(R.string.test_mode_hint);
        testModeTv.setTextSize(24f);
        testModeTv.setTextColor(getResources().getColor(R.color.color_red));
        testModeTv.setSupportDoubleLang(true);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(DensityUtils.dp2px(application, 20.0F));
        layoutParams.bottomToBottom = aiHelpButton.getId();
        if (languageButton != null) {
            layoutParams.startToEnd = languageButton.getId();
        } else {
            layoutParams.startToEnd = aiHelpButton.getId();
        }
        layoutParams.setMarginStart(DensityUtils.dp2px(application, 16.0F));
        rootLayout.addView(testModeTv, layoutParams);
    }

    /**
     * Anchored to the parent's bottom-end corner; making next-focus-right point to itself keeps a
     * D-pad right press on this button instead of moving focus elsewhere.
     */
    private void addExitButton() {
        exitButton = new OttImageTextButton(getContext());
        exitButton.setId(View.generateViewId());
        exitButton.setFocusable(true);
        exitButton.setNextFocusRightId(exitButton.getId());
        exitButton.setImage(R.drawable.ott_ic_exit);
        // Desktop mode swaps the text and icon for power off; the click handler follows the same
        // flag.
        if (AppConfig2.songConfig.isDesktop) {
            exitButton.setText(R.string.setting_power_off);
            exitButton.setImage(R.drawable.ic_menu_shutdown);
        } else {
            exitButton.setText(R.string.view_exit_button);
        }
        exitButton.setOnClickListener(v -> onExitClick(v));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 32.0F));
        layoutParams.setMarginEnd(getStartMargin());
        layoutParams.bottomMargin = getBottomMargin();
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayout.addView(exitButton, layoutParams);
        // Hidden rather than skipped, so the settings button can still anchor to it.
        if (!AppConfig2.songConfig.ui.homepageExit) {
            exitButton.setVisibility(View.GONE);
        }
    }

    /**
     * In desktop mode a password is required before the power dialog is shown. In every case the
     * click is recorded and reported, even when the exit branch does nothing because getActivity()
     * returned null.
     */
    private void onExitClick(View v) {
        if (AppConfig2.songConfig.isDesktop) {
            dialogQueue.requestPassword(true, this::showPowerOffDialog);
        } else if (getActivity() != null) {
            ((MainActivity) getActivity()).exitApp();
        }
        lastClickAction = "button_exit";
        homeViewModel.reportClick("click_button", "button_exit");
    }

    /**
     * Sits 20 dp left of the exit button, bottom-aligned with it; when exit is GONE it collapses
     * to the parent's bottom-end corner, and the gone margins then place settings 45 dp from the
     * end and 30 dp from the bottom, level with the rest of the row.
     */
    private void addSettingsButton() {
        settingsButton = new OttImageTextButton(getContext());
        settingsButton.setId(View.generateViewId());
        settingsButton.setFocusable(true);
        settingsButton.setImage(R.drawable.ott_ic_settings);
        settingsButton.setText(R.string.button_settings);
        settingsButton.setOnClickListener(v -> onSettingsClick(v));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(application, 32.0F));
        layoutParams.setMarginEnd(DensityUtils.dp2px(application, 20.0F));
        layoutParams.bottomToBottom = exitButton.getId();
        layoutParams.endToStart = exitButton.getId();
        layoutParams.goneEndMargin = DensityUtils.dp2px(application, 45.0F);
        layoutParams.goneBottomMargin = getBottomMargin();
        rootLayout.addView(settingsButton, layoutParams);
    }

    /**
     * The settings page opens only after the password is verified, but the click is reported at
     * once, whether or not verification later succeeds.
     */
    private void onSettingsClick(View v) {
        dialogQueue.requestSettingsPassword((PasswordDialog.OnVerifiedListener) () -> openSettings());
        lastClickAction = "button_settings";
        homeViewModel.reportClick("click_button", "button_settings");
    }

    private void openSettings() {
        fragmentWatcher.openSettings(this);
    }

    /**
     * Maps each remote-key command to an action; navigation commands first take the video view out
     * of full screen and then open the page through fragmentWatcher.
     */
    protected void bindKeyController() {
        keyController.setCallback(new KeyCallback() {
            @Override
            public void onReplay() {
                Logger2.d("keyCtrl onReplay");
                playController.replay();
            }

            @Override
            public void onOpenOrderList() {
                Logger2.d("keyCtrl onOpenOrderList");
                videoProvider.get().getVideoView().exitFullScreen();
                fragmentWatcher.openOrderList(OttHomePagerFragment.this);
            }

            @Override
            public void onOpenDownloadList() {
                Logger2.d("keyCtrl onOpenDownloadList");
                videoProvider.get().getVideoView().exitFullScreen();
                fragmentWatcher.openDownloadList(OttHomePagerFragment.this);
            }

            @Override
            public void onOpenRecent() {
                Logger2.d("keyCtrl onOpenRecent");
                videoProvider.get().getVideoView().exitFullScreen();
                fragmentWatcher.openRecent(OttHomePagerFragment.this);
            }

            @Override
            public void onOpenFav() {
                Logger2.d("keyCtrl onOpenFav");
                videoProvider.get().getVideoView().exitFullScreen();
                fragmentWatcher.openFavorite(OttHomePagerFragment.this);
            }

            @Override
            public void onOpenLocal() {
                Logger2.d("keyCtrl onOpenLocal");
                videoProvider.get().getVideoView().exitFullScreen();
                fragmentWatcher.openLocalSongs(OttHomePagerFragment.this);
            }

            @Override
            public void onSwitchPlayStatus() {
                Logger2.d("keyCtrl onSwitchPlayStatus");
                playController.switchPlayStatus();
            }

            @Override
            public void onNextSong() {
                Logger2.d("keyCtrl onNextSong");
                playController.nextSong();
            }

            @Override
            public void onSwitchSound() {
                Logger2.d("keyCtrl onSwitchSound");
                playController.switchSound();
            }

            @Override
            public void onSwitchScreen() {
                Logger2.d("keyCtrl onSwitchScreen");
                videoProvider.get().getVideoView().switchScreen();
            }

            @Override
            public void onQuickSearch() {
                Logger2.d("keyCtrl onQuickSearch");
                videoProvider.get().getVideoView().exitFullScreen();
                fragmentWatcher.openSearch(OttHomePagerFragment.this);
            }

            @Override
            public void onVolumeUp() {
                // Volume keys go to the volume manager, not to playController.
                soundController.volumePlus(false, false);
            }

            @Override
            public void onVolumeDown() {
                soundController.volumeMinus(false, false);
            }

            @Override
            public void onMute() {
                // Flips the current mute state; the listener callbacks onMute and onUnmute then
                // update the bar icon.
                soundController.setMute(!soundController.isMuted(), true);
            }

            // Works only when a store record exists and allows the double-screen setting; it
            // inverts the local flag, shows a tip, and restarts the app after 3 seconds, logging
            // any timer error.
            @Override
            public void onSwitchDoubleScreen() {
                Store store = storeDatabase.getStore();
                if (store != null && store.showDoubleScreenSetting()) {
                    storeDatabase.setLocalEnableDoubleScreen(!storeDatabase.isLocalEnableDoubleScreen());
                    ToastUtils.show(application, R.string.setting_double_screen_disable_tip);
                    Observable.timer(3L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                AppRestarter.restart(application, true);
                            }, e -> {
                                Logger2.e(e, "restart timer error.");
                            });
                }
            }

            @Override
            public void onApplause() {
                playController.playApplause();
            }

            @Override
            public void onCheer() {
                playController.playCheer();
            }

            @Override
            public void onAcclaim() {
                playController.playAcclaim();
            }

            @Override
            public void onBoo() {
                playController.playBoo();
            }

            @Override
            public void onWhistle() {
                playController.playWhistle();
            }

            @Override
            public void onOpenPlayedList() {
                videoProvider.get().getVideoView().exitFullScreen();
                fragmentWatcher.openPlayedList(OttHomePagerFragment.this);
            }

            @Override
            public void onOpenDownloads() {
                videoProvider.get().getVideoView().exitFullScreen();
                fragmentWatcher.openDownloadList(OttHomePagerFragment.this);
            }

            @Override
            public void onVoiceAssistant() {
                // The voice wake-up happens only when the miAi option is enabled; otherwise the
                // key is ignored.
                if (AppConfig2.songConfig.ai.miAi) {
                    MiAiManager.getInstance().wakeUp(StatsEvent.KEYEVENT);
                }
            }

            // The menu and AI-settings keys only post events; subscribers elsewhere act on them.
            @Override
            public void onMenuKey() {
                EventBus.getDefault().post(new MenuKeyEvent());
            }

            @Override
            public void onAiSettings() {
                EventBus.getDefault().post(new AiSettingsEvent());
            }
        });
    }

    /**
     * A non-empty path loads that file into the logo and hands the same path to the video view; an
     * empty or null path shows the built-in white logo and clears the video view's path with "".
     */
    private void loadLogo(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Using the current time as the signature gives every load a new cache key, so a logo
            // file rewritten at the same path is read again instead of served from the cache.
            RequestOptions options = new RequestOptions()
                    .signature(new ObjectKey(Long.valueOf(System.currentTimeMillis())));
            ComponentProvider.getInstance().getImageRequests()
                    .load(new File(path))
                    .apply(options)
                    .into(logoView);
            videoProvider.get().getVideoView().setLogoPath(path);
        } else {
            logoView.setImageResource(R.drawable.ic_logo_white);
            videoProvider.get().getVideoView().setLogoPath("");
        }
    }

    /**
     * Uses only the first template in the list; an empty list changes nothing. The module player
     * is built once and rebound on each call, init true also sends the template id to
     * fragmentWatcher, and the playing-changed listener is set on every successful call.
     */
    protected void refreshTemplate(boolean init, FrameLayout contentLayout) {
        List<TemplateBean> list = homeViewModel.getTemplates();
        if (!list.isEmpty()) {
            if (templatePlayer == null) {
                templatePlayer = new OttHomeModule(getActivity(), layoutHelper, contentLayout, homeViewModel, templateManager, videoProvider.get().getVideoView());
            }
            templatePlayer.bindModules(list.get(0).getModules());
            if (init && !list.isEmpty()) {
                fragmentWatcher.applyTemplate(list.get(0).getId());
            }
            playController.setOnPlayingChangedListener(active -> updatePlayback(active));
        }
    }

    /**
     * Modules pause while playback is active or the page is hidden and resume only when both are
     * false; for example, playback stopping while the page is off screen still leaves them paused.
     */
    private void updatePlayback(boolean active) {
        if (active || !isSupportVisible()) {
            templatePlayer.pause();
        } else {
            templatePlayer.resume();
        }
    }

    /**
     * Asks for the order list asynchronously and sets the bar's badge from the result; a null list
     * counts as 0.
     */
    public void observeOrderCount() {
        orderViewModel.fetchOrderList(new MediaListListener() {
            @Override
            public void onResult(List<Media> mediaList) {
                controlLayout.setOrderCount(mediaList == null ? 0 : mediaList.size());
            }
        });
    }

    /**
     * The main page that hosts this home page; it hears when the home page shows or hides.
     */
    public void setHost(PagerListener host) {
        setPagerListener(host);
    }

    /**
     * Stored for onPageVisible and onPageInvisible; it may be null, and both callers check before
     * using it.
     */
    public void setPagerListener(PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    /**
     * Hides floating views owned by dialogQueue; onPageVisible calls it when the page comes back.
     */
    public void hideControls() {
        dialogQueue.hideFloatViews();
    }

    /**
     * Reloads the logo through LogoHelper each time the page becomes visible.
     */
    public void refreshLogo() {
        LogoHelper.refresh(getContext(), logoView);
    }

    /**
     * Tells the host first, restores the small video window, clears the float bar, title bar, menu
     * bar and status hint, drops any task callback, refreshes the logo, schedules the focus fix,
     * and resumes the template modules if they exist.
     */
    @Override
    public void onPageVisible() {
        super.onPageVisible();
        if (pagerListener != null) {
            pagerListener.onPageVisibilityChanged(true);
        }
        videoProvider.get().getVideoView().restoreSmallWindow();
        hideControls();
        dialogQueue.floatBar.setVisibility(View.GONE);
        dialogQueue.hideTitleBar();
        dialogQueue.hideMenuBar();
        dialogQueue.hideStatusHint();
        dialogQueue.setTaskCallback((TaskRunner.TaskCallback) null);
        refreshLogo();
        scheduleFocusRestore();
        if (templatePlayer != null) {
            templatePlayer.resume();
        }
    }

    /**
     * Tells the host, then pauses the template modules so they do not keep playing behind other
     * pages.
     */
    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        if (pagerListener != null) {
            pagerListener.onPageVisibilityChanged(false);
        }
        if (templatePlayer != null) {
            templatePlayer.pause();
        }
    }

    /**
     * In desktop mode the base handling still runs but the press is always reported as consumed;
     * otherwise the base result decides.
     */
    @Override
    public boolean onBackPressed() {
        if (AppConfig2.songConfig.isDesktop) {
            super.onBackPressed();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * 0 means no layout resource; the view comes from createCustomView.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 0 means no title resource for this page.
     */
    @Override
    protected int getTitleResId() {
        return 0;
    }

    /**
     * 向播放控制器注册回调
     */
    public void attachController() {
        playController.addPlayerCallbacks(this);
    }

    /**
     * 从播放控制器注销回调
     */
    public void detachController() {
        playController.removePlayerCallbacks(this);
    }

    /**
     * Required by the state-listener registration; this page takes no action on VOD state changes.
     */
    @Override
    public void onVodStateChanged() {

    }

    /**
     * Removes the two registrations made in initView so the controller and state holder stop
     * calling into a fragment without a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        detachController();
        lifecycleHelper.removeStateListener(this);
    }

    /**
     * Nothing is loaded lazily; initData builds everything.
     */
    @Override
    protected void initLazy() {

    }

    /**
     * The next four callbacks only ask the control bar to refresh its play, media, state and sound
     * display.
     */
    @Override
    public void onPlayStarted() {
        controlLayout.onPlayStarted();
    }

    @Override
    public void onMediaChanged(Media media) {
        controlLayout.onMediaChanged();
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        controlLayout.updatePlayState();
    }

    @Override
    public void onSoundChanged(boolean single) {
        controlLayout.updateSoundState();
    }

    /**
     * onMute and onUnmute set the bar's mute icon.
     */
    @Override
    public void onMute() {
        controlLayout.setShowMute(true);
    }

    @Override
    public void onUnmute() {
        controlLayout.setShowMute(false);
    }

    /**
     * The remaining player callbacks are required by PlayerCallbacks but need no action on this
     * page.
     */
    @Override
    public void onPlayerReleased() {
    }

    @Override
    public void onMediaPrepared(Media media) {
    }

    @Override
    public void onMediaUpdated(Media media, boolean playing, boolean downloading) {
    }

    @Override
    public void onProgress(int progress, boolean seeking) {
    }

    @Override
    public void onMediaCompleted(Media media) {
    }

    @Override
    public void onPlayCompleted() {
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onPlayError() {
    }

    /**
     * Both screen callbacks only defer to the base fragment.
     */
    @Override
    public void onScreenRestored() {
        super.onScreenRestored();
    }

    @Override
    public void onScreenSwitched() {
        super.onScreenSwitched();
    }

    /**
     * Refreshes every button that was created, rebinds the template with init false so
     * fragmentWatcher is not told again, and reloads the logo when the logo flag is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SkinChangeEvent event) {
        Logger2.i("EventChangeSkin");
        if (controlLayout != null) {
            controlLayout.refreshSkin();
        }
        if (exitButton != null) {
            exitButton.refreshSkin();
        }
        if (settingsButton != null) {
            settingsButton.refreshSkin();
        }
        if (aiHelpButton != null) {
            aiHelpButton.refreshSkin();
        }
        if (searchButton != null) {
            searchButton.refreshSkin();
        }
        if (languageButton != null) {
            languageButton.refreshSkin();
        }
        if (songRecommendButton != null) {
            songRecommendButton.refreshSkin();
        }
        if (atmosphereButton != null) {
            atmosphereButton.refreshSkin();
        }
        if (rotationButton != null) {
            rotationButton.refreshSkin();
        }
        if (contentLayout != null) {
            refreshTemplate(false, contentLayout);
        }

        if (AppConfig2.songConfig.ui.logo) {
            loadLogo(homeViewModel.getLogo());
        }
    }

    /**
     * Opens the page or dialog named by a template module's action and reports it; PLAYLIST and
     * SINGER with a non-empty id report that id and return early, so only one report is sent per
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModuleActionEvent event) {
        ActionType actionType = event.getAction().getType();
        String singerId = event.getAction().getId();
        String singerName = event.getAction().getName();
        // The action's extra value is passed on as the playlist id argument of openPlaylist.
        String playlistId = event.getAction().getExtra();

        Logger2.i("onMessageEvent ModuleAction %s", actionType.getKey());
        switch (actionType) {
            case RECOMMEND:
                fragmentWatcher.openRecommend((ArrayList) null);
                break;
            case DISCO:
                fragmentWatcher.openDisco(this);
                break;
            case RANK:
                fragmentWatcher.openRank(this);
                break;
            case RECENT:
                fragmentWatcher.openRecent(this);
                break;
            case FAVORITE:
                fragmentWatcher.openFavorite(this);
                break;
            case PLAYLIST:
                // An empty id opens the full playlist list and falls through to the shared report
                // with null ids; a given id opens that one playlist.
                if (TextUtils.isEmpty(singerId)) {
                    fragmentWatcher.openPlaylists(this);
                } else {
                    fragmentWatcher.openPlaylist(this, singerId, singerName, playlistId);
                    homeViewModel.reportModuleAction(actionType.getKey(), event.getSource(), null, singerId);
                    return;
                }
                break;
            case SINGER:
                // For example, SINGER with an empty id opens the singer list and reports (key,
                // source, null, null); with an id it opens that singer and reports the id in the
                // third argument.
                if (TextUtils.isEmpty(singerId)) {
                    fragmentWatcher.openSingerList(this);
                } else {
                    fragmentWatcher.openSinger(this, singerId, singerName);
                    homeViewModel.reportModuleAction(actionType.getKey(), event.getSource(), singerId, null);
                    return;
                }
                break;
            case SINGERS_GCW:
                fragmentWatcher.openGcwSingers(this);
                break;
            case MOVIE_LOCAL:
                checkUsbAndOpen();
                break;
            case APP_STORE:
                fragmentWatcher.openAppStore(this);
                break;
            case VIDEO_BROADCAST:
                dialogQueue.showVideoBroadcast();
                break;
            case SONG:
            case SONG_TYPE:
                fragmentWatcher.openSongs(this);
                break;
            case SONG_LANG:
                fragmentWatcher.openLanguageSongs(this);
                break;
            case SONG_LOCAL:
                fragmentWatcher.openLocalSongs(this);
                break;
            case SONG_STYLE:
                fragmentWatcher.openStyleSongs(this);
                break;
            case SONG_GLOBAL:
                fragmentWatcher.openGlobalSongs(this);
                break;
            case SONG_TYPE_DRAMA:
                fragmentWatcher.openSongs(this);
                break;
            case PLAYLIST_DRAMA:
                fragmentWatcher.openDramaPlaylist(this);
                break;
            // These playlist entries open one playlist by a fixed id, with a title from a string
            // resource and an empty extra.
            case PLAYLIST_RED:
                fragmentWatcher.openPlaylist(this, "guanghuilicheng_playlist", ErrorMessages.getString(application, R.string.page_song_red), "");
                break;
            case PLAYLIST_NEW:
                fragmentWatcher.openNewPlaylist(this);
                break;
            case PLAYLIST_DISCO:
                fragmentWatcher.openPlaylist(this, "e3b9051d-7e57-49d1-8cd1-72cfb0e60e98", ErrorMessages.getString(application, R.string.page_song_disco), "");
                break;
            case PLAYLIST_HOT:
                fragmentWatcher.openHotPlaylist(this);
                break;
            case PLAYLIST_TIKTOK:
                fragmentWatcher.openTiktokPlaylist(this);
                break;
            case PLAYLIST_HD:
                fragmentWatcher.openPlaylist(this, "9bff9b7d-f8a6-4e70-b362-0fa7c288fb15", ErrorMessages.getString(application, R.string.page_song_hd), "");
                break;
            case PLAYLIST_OLD_SONG:
                fragmentWatcher.openPlaylist(this, "32f98ee5-0cc3-4c1b-9556-63eea5b49694", ErrorMessages.getString(application, R.string.page_song_old_song), "");
                break;
            case PLAYLIST_CHILD:
                fragmentWatcher.openPlaylist(this, "98627cf7-b34d-4bf7-97d7-00714362348a", ErrorMessages.getString(application, R.string.page_song_child), "");
                break;
            // The five movie genres share one page; the action type itself tells openMovies which
            // genre to show.
            case MOVIE_ACTION:
            case MOVIE_CARTOON:
            case MOVIE_COMEDY:
            case MOVIE_LOVE:
            case MOVIE_SIC_FI:
                fragmentWatcher.openMovies(this, actionType);
                break;
            case MOVIE_SEARCH:
                fragmentWatcher.openMovieSearch(this);
                break;
            case AI_HELPER:
                dialogQueue.showAiHelper();
                break;
            case SETTING:
                fragmentWatcher.openSettings(this);
                break;
            // Exit only happens when getActivity() is non-null. The action is reported either way.
            case EXIT:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).exitApp();
                }
                break;
            // Opens the power dialog directly, with no password step, unlike the exit button in
            // desktop mode.
            case POWER_OFF:
                showPowerOffDialog();
                break;
            // Unknown types open nothing but are still reported below.
            default:
                break;
        }
        homeViewModel.reportModuleAction(actionType.getKey(), event.getSource(), null, null);
    }

    /**
     * When play-while-downloading is off and the current media is still only in the cloud, the
     * player skips to the next song.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayWhileDownloadEvent event) {
        if (!AppConfig2.songConfig.player.playWhileDownload
                && playController.getCurrentMedia().isInCloud()) {
            playController.nextSong();
        }
    }


    /**
     * Passes the new focus value to the template modules when they exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FocusEvent event) {
        if (templatePlayer != null) {
            templatePlayer.onFocusChanged(event.getFocus());
        }
    }

    /**
     * Reloads the template modules when they exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        if (templatePlayer != null) {
            templatePlayer.refresh();
        }
    }

    /**
     * State 0 hides the atmosphere button; any other state shows it; nothing happens if the button
     * was never created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AtmosphereLightEvent event) {
        if (event != null && atmosphereButton != null) {
            atmosphereButton.setVisibility(event.getState() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Opens the disco page unless disco is disabled in config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DiscoModeEvent event) {
        if (AppConfig2.isDiscoDisabled()) {
            return;
        }
        fragmentWatcher.openDisco(this);
    }

    /**
     * With no USB device listed, a dialog with a "no device" message is shown; otherwise the local
     * movies page opens.
     */
    private void checkUsbAndOpen() {
        if (usbDeviceManager.getDevices().isEmpty()) {
            ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(getContext());
            dialog.setMessage(R.string.usb_device_not_found, new Object[0])
                    .build().getDialog().show();
        } else {
            fragmentWatcher.openLocalMovies(this);
        }
    }

    /**
     * Builds a two-button confirm dialog with the OTT layout, labelled reboot on the left and
     * power off on the right; onConfirm reboots and onCancel powers off through systemManager.
     */
    private void showPowerOffDialog() {
        ConfirmDialog.ConfirmDialogBuilder dialog = new ConfirmDialog.ConfirmDialogBuilder(getContext());
        dialog.setLayout(R.layout.ott_dialog_confirm)
                .setMessage(R.string.setting_power_off_hint, new Object[0])
                .setLeftText(R.string.setting_reboot)
                .setRightText(R.string.setting_power_off)
                .setTwoButtons(true)
                .build().prepare()
                .setCancelable(true)
                .setListener(new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        Logger2.d("OttHome onUser reboot");
                        systemManager.reboot();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        Logger2.d("OttHome onUser powerOff");
                        systemManager.powerOff();
                    }
                }).getDialog().show();
    }

    /**
     * Opens the picker with the available languages and the current one; a selection goes to
     * applyLanguage.
     */
    private void showLanguageDialog() {
        LanguageDialog languageDialog = new LanguageDialog(getContext());
        languageDialog.setOnSelectListener(language -> {
            applyLanguage(language);
        });
        languageDialog.show(languageManager.getLanguages(), languageManager.getCurrentLanguage());
    }

    /**
     * Shows the restart tip, stores the choice, then restarts the app after 3 seconds on the main
     * thread, logging any timer error.
     */
    private void applyLanguage(LanguageItem language) {
        ToastUtils.show(getContext(), R.string.setting_language_restart);
        languageManager.setLanguage(language);

        Observable.timer(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    AppRestarter.restart(application, true);
                }, e -> {
                    Logger2.e(e, "restart timer error.");
                });
    }
}
