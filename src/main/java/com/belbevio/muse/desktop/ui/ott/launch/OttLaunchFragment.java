/*
 * Startup screen that runs the boot sequence and moves to the main screen once the default skin is
 * ready, the MLS service answers and the fragment is visible. onInitStart starts the server, loads
 * the player skin and either logs in first or pings MLS directly; login callbacks, NAS/LAN mode
 * checks and MLS results feed back into the same readiness check. In parallel, lazyInit runs
 * cache, signature, system-service and keyboard setup on a computation thread. Error paths raise
 * dialogs that can exit the app, power the device off, restart it or open settings, and a
 * 10-second countdown exits unless MLS is found first.
 */
package com.belbevio.muse.desktop.ui.ott.launch;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.fragment.app.Fragment;

import com.belbevio.muse.common.view.base.MuseTextView;
import com.belbevio.muse.desktop.App;
import com.belbevio.muse.desktop.MainActivity;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.FileUtils2;
import com.belbevio.muse.desktop.ErrorMessages;
import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.DeviceInfo;
import com.belbevio.muse.desktop.AppContextHelper;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ClickRepeater;
import com.belbevio.muse.desktop.ActivateSuccessEvent;
import com.belbevio.muse.desktop.PackEvent;
import com.belbevio.muse.desktop.CorrectionChecker;
import com.belbevio.muse.desktop.AppRestarter;
import com.belbevio.muse.desktop.LoginManager;
import com.belbevio.muse.desktop.SystemInputChecker;
import com.belbevio.muse.desktop.KeyboardManager;
import com.belbevio.muse.desktop.LogManager2;
import com.belbevio.muse.desktop.SkinPackageLoader;
import com.belbevio.muse.desktop.VodStateHolder;
import com.belbevio.muse.desktop.FragmentCallbacks;
import com.belbevio.muse.desktop.TsBindListener;
import com.belbevio.muse.desktop.CacheInitializer;
import com.belbevio.muse.desktop.MlsFindCallback;
import com.belbevio.muse.desktop.NetworkChangeListener;
import com.belbevio.muse.desktop.ContextInitializer;
import com.belbevio.muse.desktop.NetworkInfo;
import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.DeviceRepository;
import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.TaskRunner;
import com.belbevio.muse.desktop.TouchCorrector;
import com.belbevio.muse.desktop.PresentationManager;
import com.belbevio.muse.desktop.LocalServerViewModel;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.common.bean.ForceExitMsg;
import com.belbevio.muse.desktop.common.bean.Pack;
import com.belbevio.muse.desktop.common.view.button.OttNetworkStatusButton;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.ShellExecutor;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.template.bean.TemplateBean;
import com.belbevio.muse.desktop.network.httpserver.MlsListener;
import com.belbevio.muse.desktop.network.httpserver.MlsListenerAdapter;
import com.belbevio.muse.desktop.ui.base.BaseEventFragment;
import com.belbevio.muse.desktop.ui.base.MuseApplication;
import com.belbevio.muse.localserver.LocalServer;
import com.belbevio.muse.localserver.LocalServerListener;
import com.huiaichang.sdm.desktoq.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页
 */
public class OttLaunchFragment extends BaseEventFragment implements FragmentCallbacks.HostListener, NetworkChangeListener {

    /**
     * Holds the cached force-exit message and the has-connected-network flag; the message is
     * cleared after a login success and read again just before navigation.
     */
    Database forceExitStore;
    /**
     * Receives every tip text in updateTip and is paused when the age test opens; it is
     * null-checked on each use.
     */
    PresentationManager statusDisplay;
    private ViewGroup launchLayout;
    private SVGAImageView svgaView;

    private OttNetworkStatusButton networkStatusButton;
    /**
     * Set only after the first fragmentWatcher.navigate call, so navigateToMain navigates once
     * however many readiness callbacks arrive.
     */
    private boolean navigatedToMain;
    /**
     * Set when the signature check fails, so that a later onMlsFound leaves the signature exit
     * dialog open instead of dismissing it.
     */
    private boolean signatureInvalid = false;

    SystemInputChecker systemInputChecker;
    private ConfirmDialog currentDialog;
    /**
     * Created only on the non-desktop exit-dialog path; cancelled and cleared when MLS is found.
     */
    private CountDownTimer exitCountdown;
    /**
     * One of the three conditions in navigateToMainIfReady, along with defaultSkinInited and
     * isVisible.
     */
    private boolean mlsFound = false;
    /**
     * Set true whether loading the templates succeeds or fails, so a template error never blocks
     * navigation.
     */
    private boolean defaultSkinInited = false;
    /**
     * The single login listener registered on the presenter; performLogin swaps it and
     * onDestroyView removes it and sets it to null.
     */
    private LoginManager.LoginListener loginListener;
    // 是否是宽屏
    private boolean isWideScreen = false;
    /**
     * 防止重复 处理切换nas
     */
    private boolean nasSwitchHandled;
    /**
     * 防止重复 处理切换lan
     */
    private boolean lanSwitchHandled;
    /**
     * Turns an MLS report code plus its argument into the text shown in the warning dialogs.
     */
    ConfigResponse2 errorCodeFormatter;

    /**
     * Bound in initSystemService; also used for touch correction and for powering off from the
     * desktop exit dialog.
     */
    SystemCtrlManager tsService;

    /**
     * Follows onSupportVisible/onSupportInvisible; navigation only happens while this is true, and
     * becoming visible re-runs the check.
     */
    private boolean isVisible = false;
    /**
     * Stays set after the first show, so the repair dialog appears at most once for this fragment
     * instance.
     */
    private ConfirmDialog dbRepairDialog;


    /**
     * 局域网的http接口
     */
    private final MlsListener mlsListener = new MlsListenerAdapter() {
        // Registered in initView and removed in onDestroyView; the ready callback starts the local
        // server.
        @Override
        public void onMlsReady() {
            Logger2.i("启动中: onMlsReady timeCount: %d", System.currentTimeMillis() - App.startTime);
            launchPresenter.startLocalServer();
        }

        @Override
        public void onMlsCodeReport(int code, String arg) {
            Logger2.i("LaunchFragment MLS codeReport: %s, arg: %s", code, arg);
            if (code == 20000007) {
                hostActivity.runOnUiThread(() -> exitOnLoginFailed());
            } else if (code == 20010508) {
                String message = errorCodeFormatter.format(20010508, arg);
                hostActivity.runOnUiThread(() -> showWarning(message));
            } else if (code == 20010509
                    && AppConfig2.songConfig.data.storagePermissionAuth) {
                String message = errorCodeFormatter.format(20010509, arg);
                hostActivity.runOnUiThread(() -> showStorageWarning(message));
            }
        }

        // These helpers are called inside runOnUiThread, so the dialog queue is always used from
        // the UI thread.
        private void showWarning(String message) {
            dialogQueue.showWarning(message);
        }

        private void exitOnLoginFailed() {
            onLoginFailedExit();
        }

        private void showStorageWarning(String message) {
            dialogQueue.showStorageWarning(message);
        }
    };

    static {
        // Runs once when the class is first initialized, before any instance is created, so the
        // native library is loaded before any fragment code uses it.
        System.loadLibrary("c++_shared");
    }

    // 返回Fragment实例的静态方法
    public static OttLaunchFragment newInstance() {
        // The arguments Bundle is empty; it is set so that getArguments() returns a non-null
        // value.
        OttLaunchFragment fragment = new OttLaunchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ott_launch_fragment;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    Lazy<DeviceRepository> startupRepositoryProvider;
    Lazy<VodStateHolder> themeRepositoryProvider;
    private LocalServerViewModel launchPresenter;

    /**
     * Gets the presenter first, because the listener and MLS handler registered next call into it;
     * also registers the activity with the dialog queue so queued dialogs have a host.
     */
    @Override
    protected void initView() {
        Logger2.i("启动中: OttLaunchFragment created start, timeCount: %d", System.currentTimeMillis() - App.startTime);
        launchPresenter = getViewModel(LocalServerViewModel.class);
        themeRepositoryProvider.get().addListener(this);
        launchPresenter.addHttpHandler(mlsListener);

        // 注册弹出框的显示队列
        dialogQueue.registerActivity((AppCompatActivity) getActivity());
    }

    @Override
    protected void initData() {
        // 初始化界面
        initViews();
        // Stops the startup repository and starts the theme repository; this fragment registered
        // itself as a listener on the theme repository in initView.
        startupRepositoryProvider.get().stop();
        themeRepositoryProvider.get().play();

        // Makes sure logging is set up for the current process before lazyInit starts background
        // work that logs.
        LogManager2.getInstance().ensureInitialized(application, MuseApplication.getProcessName(getContext()));

        lazyInit();
        Logger2.i("启动中: OttLaunchFragment created end, timeCount: %d", System.currentTimeMillis() - App.startTime);
    }

    private void initViews() {
        // launchLayout must be found before the animation, logo and network button are added,
        // because all three are added to it.
        launchLayout = (ViewGroup) findViewById2(R.id.launch_layout);
        // 设置背景图
        if (AppConfig2.songConfig.player.showPresentationInMainActivity && getActivity() != null) {
            ((MainActivity) getActivity()).setLaunchBackground(R.drawable.bg_launch);
        }
        // 显示动画
        if (AppConfig2.songConfig.ui.launchAnimation) {
            showLaunchAnimation();
        }

        if (AppConfig2.songConfig.ui.launchLogo) {
            addLogoView();
        }
        if (AppConfig2.songConfig.ui.showNetStatusButton) {
            addNetworkStatusButton();
        }
        tipTextView = (MuseTextView) findViewById2(R.id.text_view_tip);
        TextView versionTv = (TextView) findViewById2(R.id.text_version);
        versionTv.setText("sdm-V2.17.48.2505081546");

        if (AppConfig2.songConfig.isDesktop) {
            // Only desktop builds make the version text a repeated-click target that opens the
            // hidden entry.
            new ClickRepeater().setTargetView(versionTv).setClickListener(v -> onDesktopViewClick(v));
        }
        TextView textMac = (TextView) findViewById2(R.id.text_mac);
        // Drops the first character of a non-empty device ID, so "X12345" shows as "12345"; a null
        // or empty ID is shown unchanged.
        String mac = startupRepositoryProvider.get().getDeviceId();
        textMac.setText(!TextUtils.isEmpty(mac) ? mac.substring(1) : mac);

        TextView textModel = (TextView) findViewById2(R.id.text_model);
        textModel.setText(Build.MODEL);
    }

    // 桌面版连续点击版本号
    private void onDesktopViewClick(View view) {
        fragmentWatcher.openHiddenEntry((Fragment) this);
    }

    // Logo 资源
    private void addLogoView() {
        ImageView view = new ImageView(getContext());
        view.setImageResource(R.drawable.ic_launch_logo);
        // Logo is 161dp wide with wrap-content height, and all four edges are constrained to the
        // parent (id 0), which centers it.
        ConstraintLayout.LayoutParams params = new Constraints.LayoutParams(DensityUtils.dp(application, 161.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftToLeft = 0;
        params.topToTop = 0;
        params.rightToRight = 0;
        params.bottomToBottom = 0;
        launchLayout.addView(view, params);
    }

    // 网络状态按钮
    private void addNetworkStatusButton() {
        networkStatusButton = new OttNetworkStatusButton(getContext());
        // Button is 34x28dp, pinned to the top-right corner of the parent with 16dp margins and
        // 7dp/4dp padding.
        ConstraintLayout.LayoutParams params = new Constraints.LayoutParams(DensityUtils.dp(application, 34.0F), DensityUtils.dp(application, 28.0F));
        params.topMargin = DensityUtils.dp(application, 16.0F);
        params.rightMargin = DensityUtils.dp(application, 16.0F);
        params.rightToRight = 0;
        params.topToTop = 0;
        int paddingH = DensityUtils.dp(application, 7.0F);
        int paddingV = DensityUtils.dp(application, 4.0F);

        launchLayout.addView(networkStatusButton, params);
        // 开启焦点
        networkStatusButton.setFocusable(true);
        networkStatusButton.setPadding(paddingH, paddingV, paddingH, paddingV);
        // 正常图标
        networkStatusButton.setNormalIconResId(R.drawable.ott_ic_network);
        // 断网图标
        networkStatusButton.setInvalidIconResId(R.drawable.ott_ic_network_disconnect);
        // 背景
        networkStatusButton.setBackgroundResource(R.drawable.ott_bg_item_transparent);
        // Sets the initial icon from the global connection flag; onStart and the network callbacks
        // keep it up to date afterwards.
        networkStatusButton.setStatus(AppConfig2.networkConnected, HostUtils.getIpAddress(application));
        networkStatusButton.setOnClickListener(v -> onNetworkButtonClick(v));
    }

    // 点击网络按钮打开网络设置
    private void onNetworkButtonClick(View v) {
        // Goes through the dialog queue as a task instead of opening settings directly, so it
        // follows any queued dialogs.
        dialogQueue.enqueue((TaskRunner.Task) () -> openNetworkSettings());
    }

    private void openNetworkSettings() {
        fragmentWatcher.openNetworkSettings(application);
    }

    /**
     * Start of the boot sequence. With needsLogin false, MLS is pinged at once; otherwise the ping
     * waits for a login callback or for handleNasMode/handleLanMode.
     */
    @Override
    public void onInitStart() {
        Logger2.i("启动中：onInitStart");

        // Has to run before any navigation check, because isWideScreen decides between navigating
        // and exiting.
        checkScreenSize();

        // 显示域名解析信息
        showTip(getString(R.string.init_tip_domain_parse));
        launchPresenter.startServer(application);
        // 加载播放器皮肤
        loadSkin(s -> showTip(s));
        // 是否需要跳过 授权认证
        if (isSerialCheckDisabled()) {
            // With serial checking turned off, local server messages are bound here at once
            // instead of after login.
            bindLocalServer();
        }
        // 是否需要登录
        if (needsLogin()) {
            showTip(getString(R.string.init_tip_doing_login));
            performLogin();
        } else {
            findMlsService();
        }
        // 检查默认皮肤包
        checkDefaultSkinPackage();

    }

    /**
     * Only mobile builds check this; a landscape screen, for example width 1920 and height 1080,
     * sets isWideScreen, and navigateToMainIfReady then exits instead of navigating.
     */
    private void checkScreenSize() {
        // 不是mobile则跳过
        if (!AppConfig2.isMobile()) {
            return;
        }

        int width = AppContextHelper.getWidth(application);
        int height = AppContextHelper.getHeight(application);
        Logger2.i("screen width: %s, height: %s", width, height);
        if (width > height) {
            isWideScreen = true;
        }
    }

    /**
     * 加载播放器皮肤
     *
     * @param loadListener
     */
    private void loadSkin(SkinPackageLoader.SkinLoadCallback loadListener) {
        // The callback is handed on to the presenter; onInitStart passes showTip, which posts its
        // text to the main thread.
        launchPresenter.loadSkin(getContext(), loadListener);
    }

    /**
     * 是否不进行授权验证
     *
     * @return
     */
    private boolean isSerialCheckDisabled() {
        return !AppConfig2.songConfig.auth.checkSerialNo;
    }

    /**
     * 是否需要登录
     *
     * @return
     */
    private boolean needsLogin() {
        // True if any one of the four checks is on. For example, checkExpires=false,
        // checkSerialNo=false, supportNas=false and no network check required gives false, and MLS
        // is pinged without logging in.
        return AppConfig2.songConfig.auth.checkExpires || isNetworkCheckRequired()
                || AppConfig2.songConfig.auth.checkSerialNo || AppConfig2.songConfig.supportNas;
    }

    /**
     * 绑定本地服务
     */
    private void bindLocalServer() {
        Logger2.i("启动中：bindLocalServer");
        // Each local server message becomes the tip text. Each call registers one more listener.
        launchPresenter.addLocalServerListener(new LocalServerListener() {
            @Override
            public void onLocalServerMessage(String message) {
                showTip(message);
            }
        });

    }

    /**
     * 登录
     */
    private void performLogin() {
        Logger2.i("启动中: login...");
        // Each call removes and replaces the stored listener. navigateToMainIfReady and
        // onDestroyView remove the most recent one.
        if (loginListener != null) {
            // Removing the previous listener first keeps only one login listener active when login
            // is run again, after activation or on network reconnect.
            launchPresenter.removeEventListener(loginListener);
        }
        loginListener = new LoginManager.LoginListener() {


            @Override
            public void onMessage(String message) {
                dialogQueue.showMessage(message);
            }

            @Override
            public void onKeyValue(String key, String value) {
                dialogQueue.showKeyValue(key, value);
            }

            @Override
            public void onWarning(String message) {
                dialogQueue.showMessage(message);
            }

            @Override
            public void onWarning2(String message) {

            }

            @Override
            public void onFinishWithMessage(String message) {
                // Hands the retry prompt to fragmentWatcher; the message text itself is not used.
                fragmentWatcher.showLoginRetry(OttLaunchFragment.this);
            }

            @Override
            public void onStart() {
                // The loading indicator is hidden when login starts reporting.
                dialogQueue.hideLoading();
            }

            @Override
            public void onFinish() {
                Logger2.i("启动中: APP auth invalid, auto exit......");
                // Shows the expiry dialog, and confirming it exits the app.
                showAuthExpiredDialog();
            }

            @Override
            public void onRetry() {
                Logger2.e("启动中: 多次登录失败！");
                // After repeated login failures, NAS mode takes precedence over LAN mode; with
                // neither supported, a login error is shown.
                if (AppConfig2.songConfig.supportNas) {
                    handleNasMode();
                } else if (AppConfig2.songConfig.supportLan) {
                    handleLanMode();
                } else {
                    dialogQueue.showLoginError();
                }
            }

            @Override
            public void onReset() {
                if (AppConfig2.songConfig.supportLan) {
                    handleLanMode();
                }
            }

            @Override
            public void onPackReceived(Pack pack) {
                // Pack data is sent out as a PackEvent on the default EventBus.
                EventBus.getDefault().post(new PackEvent(pack));
            }

            // Clears any stored force-exit message and, for builds that support neither NAS nor
            // LAN, starts the local server (if serial checks are on) and pings MLS. NAS/LAN builds
            // instead reach the MLS ping through handleNasMode or handleLanMode.
            @Override
            public void onCancel() {
                Logger2.i("启动中：onInitLoginSuccess timeCount: %d", System.currentTimeMillis() - App.startTime);
                // 清除缓存的 强制退出消息
                forceExitStore.setForceExitMsg((ForceExitMsg) null);
                // 如果不是支持局域网 或者 nas 可以直接初始化授权认证
                if (!AppConfig2.songConfig.supportNas && !AppConfig2.songConfig.supportLan) {
                    if (!isSerialCheckDisabled()) {
                        LocalServer.start(getContext());
                        bindLocalServer();
                    }
                    findMlsService();
                }

            }

            @Override
            public void onCancel2() {
                // Only NAS builds react; the handled flag in handleNasMode keeps this from running
                // twice alongside onRetry.
                if (AppConfig2.songConfig.supportNas) {
                    handleNasMode();
                }
            }
        };
        // The listener has to be registered before login() so that no early callback is missed.
        launchPresenter.addEventListener(loginListener);
        launchPresenter.login();
    }

    private void handleNasMode() {
        // Runs only once per fragment instance, even though onRetry and onCancel2 can both call
        // it.
        if (nasSwitchHandled) {
            return;
        }
        // When the current mode differs from what the presenter reports, for example
        // AppConfig2.nasMode false while isNasMode() is true, a toast names the target mode and
        // the app restarts three seconds later. When they match, startup continues to the MLS
        // ping.
        if (AppConfig2.nasMode != launchPresenter.isNasMode()) {
            ToastUtils.show(getContext(), launchPresenter.isNasMode() ? R.string.restart_switch_to_nas : R.string.restart_switch_to_single);
            restartAfterDelay();
        } else {
            if (!isSerialCheckDisabled()) {
                LocalServer.start(getContext());
                bindLocalServer();
            }
            findMlsService();
        }
        // Set after either branch, so a pending restart is not scheduled a second time.
        nasSwitchHandled = true;
    }

    /**
     * Same flow as handleNasMode, but for LAN mode and its own handled flag.
     */
    private void handleLanMode() {
        if (lanSwitchHandled) {
            return;
        }
        if (AppConfig2.lanMode != launchPresenter.isLanMode()) {
            ToastUtils.show(getContext(), launchPresenter.isLanMode() ? R.string.restart_switch_to_lan : R.string.restart_switch_to_single);
            restartAfterDelay();
        } else {
            if (!isSerialCheckDisabled()) {
                LocalServer.start(getContext());
                bindLocalServer();
            }
            findMlsService();
        }
        lanSwitchHandled = true;
    }

    private void restartAfterDelay() {
        // Waits three seconds so the toast can be read, then restarts on the main thread. A timer
        // error also restarts, so the switch still happens; the restart passes true, unlike
        // exitApp's false.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger2.e(t, "onSwitchToNas timer error.");
                        AppRestarter.restart(application, true);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Long time) {
                        Logger2.i("onSwitchToNas restart");
                        AppRestarter.restart(application, true);
                    }
                });
    }

    /**
     * 激活成功事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateSuccessEvent event) {
        Logger2.i("EventActivateSerialNoSuccess");
        performLogin();
    }

    /**
     * MLS找寻
     */
    private void findMlsService() {
        Logger2.i("启动中: do findMlsService...");
        // MLS results come back through this callback; success is the only path that sets
        // mlsFound.
        launchPresenter.pingMlsService(new MlsFindCallback() {
            @Override
            public void onMlsFound(boolean nas) {
                Logger2.i("启动中: onMlsFound, timeCount: %d", System.currentTimeMillis() - App.startTime);
                mlsFound = true;
                showTip(getString(R.string.init_tip_complete));
                // Dismisses the pending exit dialog and stops its countdown once MLS answers,
                // unless that dialog is the signature-failure one.
                if (currentDialog != null && !signatureInvalid) {
                    currentDialog.dismiss();
                    currentDialog = null;
                    if (exitCountdown != null) {
                        exitCountdown.cancel();
                        exitCountdown = null;
                    }
                }
                // Also called when the skin or visibility becomes ready, so whichever condition
                // arrives last triggers navigation.
                navigateToMainIfReady();
            }

            @Override
            public void onMlsError(boolean nas, int code, String message) {
                // For code 20000008 the "{{}}" placeholder in the tip is filled with 10, matching
                // the 10-second countdown.
                if (code == 20000008 && message.contains("{{}}")) {
                    showTip(message.replace("{{}}", String.valueOf(10)));
                } else {
                    showTip(message);
                }

                // Shows the exit dialog only if none is open, so repeated errors do not stack
                // dialogs. "{{}}" becomes "%1$d" so the countdown can fill in the seconds left.
                if (code == 20000008 && currentDialog == null) {
                    String format = message.contains("{{}}") ? message.replace("{{}}", "%1$d") : message;
                    showExitDialog(format, true);
                    // Starts the age test after the dialog; it only proceeds when ageTest is
                    // enabled in the config.
                    startAgeTest();
                }

                if (code == 20000009) {
                    showDbBrokenDialog();
                }
            }
        });
    }

    /**
     * 检查默认皮肤包，失败时一秒后重试
     */
    private void checkDefaultSkinPackage() {
        Logger2.i("启动中: checkDefaultSkinPackage");
        // Retries until the player reports ready. A false result schedules a fresh subscription
        // one second later; an error is only logged and stops the retries. Completion notifies
        // fragmentWatcher that the skin is ready.
        launchPresenter.observePlayerReady()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger2.e(t, "启动中: checkDefaultSkinPackage error");
                    }

                    @Override
                    public void onComplete() {
                        fragmentWatcher.onSkinReady();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            Logger2.i("启动中: checkDefaultSkinPackage success, timeCount: %d", System.currentTimeMillis() - App.startTime);
                            // Starts the template load that will set defaultSkinInited; then sets
                            // the background and applies the default skin.
                            initDefaultSkinPackage();
                            // 设置背景图片
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).setLaunchBackground(R.drawable.bg_launch);
                            }
                            // The flag is true only when defaultSkinFlag is set and AppConfig2
                            // does not report a wide screen; this reads AppConfig2's value, not
                            // the isWideScreen field.
                            AppConfig2.applyDefaultSkin(launchPresenter.getSkinState(),
                                    AppConfig2.defaultSkinFlag && !AppConfig2.isWideScreen());
                        } else {
                            // 重试
                            Logger2.e("启动中：initSkinPackage failed");
                            // The timer is added through addDisposable, and onSkinRetry
                            // resubscribes from the start.
                            addDisposable(Observable.timer(1, TimeUnit.SECONDS).subscribe(this::onSkinRetry));
                        }
                    }

                    private void onSkinRetry(Long time) {
                        checkDefaultSkinPackage();
                    }
                });
    }

    /**
     * 初始化默认皮肤包
     */
    private void initDefaultSkinPackage() {
        Logger2.i("启动中: initDefaultSkinPackage");
        // Templates load on an IO thread and are delivered on the main thread, because both
        // handlers touch views and the navigation flags.
        addDisposable(launchPresenter.loadTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSkinLoaded, this::onSkinLoadError)
        );

    }

    private void onSkinLoaded(List<TemplateBean> list) {
        Logger2.i("启动中: initDefaultSkinPackage success %s", System.currentTimeMillis() - App.startTime);
        // Assumes the tip view still exists; it is reset before navigation is checked.
        tipTextView.reset();
        defaultSkinInited = true;
        navigateToMainIfReady();
    }

    private void onSkinLoadError(Throwable throwable) {
        Logger2.e(throwable, "启动中: initDefaultSkinPackage error %s", System.currentTimeMillis() - App.startTime);
        defaultSkinInited = true;
        navigateToMainIfReady();
    }

    /**
     * Navigation gate called from several callbacks; it does nothing until all three flags are
     * true. Before navigating it moves the animation to 100%, drops the login listener, and may
     * stop at a stored force-exit QR dialog.
     */
    private void navigateToMainIfReady() {
        Logger2.i("启动中: checkNavigateToMain isDefaultSkinInited: %s, isMlsFound: %s, isVisible: %s", defaultSkinInited, mlsFound, isVisible);
        if (defaultSkinInited && mlsFound && isVisible) {
            SVGAImageView svga = svgaView;
            if (svga != null) {
                svga.stepToPercentage(100.0, false);
            }
            launchPresenter.removeEventListener(loginListener);
            // The stored force-exit message is checked only when login is needed or the network is
            // down. If one is found, a QR dialog is shown and navigation stops here.
            if (needsLogin() || !AppConfig2.networkConnected) {
                ForceExitMsg forceExitMsg = forceExitStore.getForceExitMsg();
                if (forceExitMsg != null) {
                    dialogQueue.showQrDialog(forceExitMsg.getMsg(), forceExitMsg.getQrcode(), false, false);
                    return;
                }
            }
            // Wide mobile screens exit the app here instead of opening the main screen.
            if (!isWideScreen) {
                navigateToMain();
            } else {
                exitApp();
            }
        }
    }

    private void initSystemService() {
        Logger2.i("OttLaunch initSystemService");
        // Only used when the tsService option is on; the bind listener is added before init() so
        // that the bind callback is not missed.
        if (!AppConfig2.songConfig.thunder.tsService) {
            return;
        }

        Logger2.i("OttLaunch initSystemService start");

        tsService.addBindListener((TsBindListener) () -> onTsBind());

        tsService.init();
    }

    /**
     * 绑定服务
     */
    private void onTsBind() {
        Logger2.i("OttLaunch onTSBind");
        // If the device path is non-empty, it is made readable and writable by all (mode 666)
        // through the shell before touch checks and the system notification run.
        String path = DeviceInfo.getPath();
        if (!TextUtils.isEmpty(path)) {
            ShellExecutor.getInstance(application).execute("chmod 666 " + path);
        }
        checkTouchCorrect();
        launchPresenter.checkAndNotifySystem();
    }

    /**
     * 检查校正
     */
    private void checkTouchCorrect() {
        // Nothing happens unless touchCorrect is enabled in the config.
        if (!AppConfig2.songConfig.ui.touchCorrect) {
            return;
        }

        Logger2.i("OttLaunch touchCorrect check");


        // The seed value false is ignored; its only role is to run checkNeedCorrect on a
        // computation thread, with the result delivered on the main thread.
        Observable.just(false)
                .subscribeOn(Schedulers.computation())
                .map(ignore -> checkNeedCorrect(ignore))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean needCorrect) {
                        Logger2.i("OttLaunch touchCorrect needCorrect: %s", needCorrect);
                        // When correction is needed, an invisible 150dp square is centered in the
                        // layout, inserted at index 0 below the other children, and clicking it
                        // through a ClickRepeater built with 5 starts the corrector.
                        if (needCorrect) {
                            RelativeLayout layout = new RelativeLayout(getContext());
                            int size = DensityUtils.dp(application, 150.0F);
                            ConstraintLayout.LayoutParams params = new Constraints.LayoutParams(size, size);
                            params.leftToLeft = 0;
                            params.topToTop = 0;
                            params.rightToRight = 0;
                            params.bottomToBottom = 0;
                            launchLayout.addView(layout, 0, params);

                            new ClickRepeater(5)
                                    .setTargetView(layout)
                                    .setClickListener(v -> onTouchCorrectClick(v));
                        }
                    }

                    private void onTouchCorrectClick(View v) {
                        TouchCorrector corrector = new TouchCorrector(getContext(), tsService);
                        Logger2.i("OttLaunch touchCorrect start first adjust.....");
                        corrector.start();
                    }
                });

    }

    /**
     * A cached result is reused, so the check against tsService runs only when no result is cached
     * yet.
     */
    private Boolean checkNeedCorrect(Boolean ignore) {
        if (CorrectionChecker.getInstance().isCached()) {
            return CorrectionChecker.getInstance().getCachedResult();
        }
        return CorrectionChecker.getInstance().check(application, tsService);
    }

    private void navigateToMain() {
        // navigatedToMain is set after navigate(), so later calls only log.
        if (!navigatedToMain) {
            Logger2.i("启动中: navigateToMain %s", System.currentTimeMillis() - App.startTime);
            fragmentWatcher.navigate(this);
            navigatedToMain = true;
            Logger2.i("启动完成");
        } else {
            Logger2.i("启动中: 已启动 navigateToMain");
        }
    }

    private boolean isNetworkCheckRequired() {
        // Requires a network check only when checkNetwork is on and the store shows no network
        // connection was ever made.
        return AppConfig2.songConfig.auth.checkNetwork && !forceExitStore.isHasConnectNetwork();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for network changes and reads the current state, so the shared connection flag
        // and the button match the state at start.
        ContextInitializer.register(this);
        AppConfig2.networkConnected = ContextInitializer.isNetworkConnected(getContext());
        if (networkStatusButton != null) {
            networkStatusButton.setStatus(AppConfig2.networkConnected, HostUtils.getIpAddress(application));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, after the base class has handled the press.
        super.onBackPressed();
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Logger2.d("onSupportVisible");
        // When navigation has already happened, becoming visible again calls navigate directly,
        // skipping the navigatedToMain guard.
        if (navigatedToMain) {
            fragmentWatcher.navigate(this);
        }
        // The flag is set before the gate is called, so that a visibility change that arrives last
        // can still trigger navigation.
        isVisible = true;
        navigateToMainIfReady();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        Logger2.d("onSupportInvisible");
        isVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views are released so that late callbacks, which null-check these fields, leave them
        // alone.
        launchLayout = null;
        if (svgaView != null) {
            svgaView.O00000o0();
            svgaView = null;
        }

        if (tipTextView != null) {
            tipTextView = null;
        }

        networkStatusButton = null;

        currentDialog = null;
        // Clears currentDialog without dismissing it and refreshes the dialog queue's network
        // state.
        onLoginFailedExitCancel();

        // Unregisters from the repository, the MLS handler, the login events and network changes,
        // matching the registrations in initView, performLogin and onStart.
        themeRepositoryProvider.get().removeListener(this);
        launchPresenter.removeHttpHandler(mlsListener);

        if (loginListener != null) {
            launchPresenter.removeEventListener(loginListener);
        }
        loginListener = null;
        ContextInitializer.unregister(this);
    }

    private MuseTextView tipTextView;

    @Override
    public void onHostCreated() {
    }

    @Override
    public void onHostResumed() {

    }

    @Override
    public void onHostPaused() {

    }

    @Override
    protected void initLazy() {
    }

    // ======================= NetworkChangeListener =======================
    @Override
    public void onNetDisconnected() {
        Logger2.i("Launch onNetDisconnected");
        // Updates the app-wide connection flag that navigateToMainIfReady and onStart read.
        AppConfig2.networkConnected = false;
        if (networkStatusButton != null) {
            networkStatusButton.showDisconnected();
        }
    }

    @Override
    public void onNetConnected(NetworkInfo info) {
        Logger2.i("Launch onNetConnected");
        AppConfig2.networkConnected = true;
        if (networkStatusButton != null) {
            networkStatusButton.showConnected(info);
        }
        // Reconnecting refreshes the dialog queue's network state and, when expiry checks are on,
        // runs login again.
        onLoginFailedExitCancel();

        if (AppConfig2.songConfig.auth.checkExpires) {
            performLogin();
        }

        // The presenter is notified last, after the shared flag is updated.
        launchPresenter.notifyNetworkConnected();
    }

    private void showLaunchAnimation() {
        // The animation view fills the layout: a 0x0 size with all four edges constrained means
        // match-constraints. It is inserted at index 0, behind the logo and button.
        svgaView = new SVGAImageView(application);
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void O00000Oo() {
                Logger2.i("启动中：onAnimationFinished %s", System.currentTimeMillis() - App.startTime);
            }

            @Override
            public void O00000o0() {
                Logger2.i("启动中：onAnimationRepeat");
                // This callback also re-runs the navigation gate, so a pending navigation is
                // retried while the animation plays.
                navigateToMainIfReady();
            }

            @Override
            public void O000000o() {

            }

            @Override
            public void onStep(int i, double v) {

            }

        });
        ConstraintLayout.LayoutParams params = new Constraints.LayoutParams(0, 0);
        params.leftToLeft = 0;
        params.topToTop = 0;
        params.rightToRight = 0;
        params.bottomToBottom = 0;
        launchLayout.addView(svgaView, 0, params);
        try {
            // Installs a 128 MiB HTTP response cache (1024*1024*128 = 134217728 bytes) in the
            // "svga" folder under external files. An IOException is only printed and the animation
            // still loads.
            HttpResponseCache.install(new File(application.getExternalFilesDir(null), "svga"), 1024 * 1024 * 128);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SVGAParser parser = SVGAParser.Companion.shareParser();
        // Parses the bundled launch.svga asset with the shared parser; parse errors are ignored
        // and the view stays empty.
        parser.O000000o("animation/launch/launch.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                // If the presenter's logo file exists and decodes to a bitmap, it replaces the
                // image keyed "logo"; otherwise the built-in image is kept.
                String logoPath = launchPresenter.getLogoPath();
                if (FileUtils2.exists(logoPath)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(logoPath);
                    if (bitmap != null) {
                        dynamicEntity.setDynamicImage(bitmap, "logo");
                    }
                }

                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                // Checked again because the view may be destroyed before parsing completes.
                if (svgaView != null) {
                    svgaView.setImageDrawable(drawable);
                    svgaView.startAnimation();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 授权过期
     */
    private void showAuthExpiredDialog() {
        // Uses svgaView without a null check, then shows a dialog whose confirm action exits the
        // app.
        svgaView.O000000o(false);
        new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.dialog_auth_expired)
                .setMessage(R.string.auth_expired_hint, new Object[0])
                .setCancelable(true)
                .setOutsideCancelable(false)
                .setOnConfirm(this::onAuthExpiredDismiss)
                .build().show();
    }

    private void onAuthExpiredDismiss(Dialog d) {
        exitApp();
    }

    /**
     * 数据库损坏，修复
     */
    private void showDbBrokenDialog() {
        // Returns early once the dialog has been built. The animation call is skipped when the
        // launch animation is off.
        if (dbRepairDialog != null) {
            return;
        }
        if (svgaView != null) {
            svgaView.O000000o(false);
        }
        dbRepairDialog = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setMessage(R.string.db_broken_need_to_repair, new Object[0])
                .setCancelable(true)
                .setOutsideCancelable(false)
                .withTwoButtons()
                .setOnConfirm(this::repairDatabase)
                .build();
        dbRepairDialog.show();
    }

    /**
     * 数据库破损
     * 提示修复
     *
     * @param dialog
     */
    private void repairDatabase(Dialog dialog) {
        // Databases are cleaned and the local server is reset before the restart, so the new
        // process starts from a clean state.
        launchPresenter.cleanDatabases();
        LocalServer.reset(application);
        AppRestarter.restart(application, true);
    }

    private void lazyInit() {
        // All the lazy setup runs on a computation thread; an exception thrown in runLazyInit
        // reaches onError and is logged. No item is ever emitted, so onNext does not run.
        Observable.create(emitter -> runLazyInit(emitter))
                .subscribeOn(Schedulers.computation())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onComplete() {

                    }

                    private void onLazyDone(Void ignore) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger2.e(t, "lazyInit");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object object) {
                        onLazyDone((Void) object);
                    }
                });
    }

    private void runLazyInit(ObservableEmitter emitter) {
        // The cache is initialized first, then the system service, then the signature and
        // system-dir checks; these subscribe here but deliver their results on the main thread,
        // where they may show dialogs.
        CacheInitializer.init(application);
        initSystemService();

        checkSignature();
        checkSystemDir();

        // The system input check runs only when SystemInputChecker reports that it is enabled.
        if (SystemInputChecker.isEnabled()) {
            Logger2.i("OttMain checkSystemInput");
            systemInputChecker.check();
        }

        // 是否清除第三方缓存
        if (AppConfig2.songConfig.data.clearThirdCache) {
            launchPresenter.clearThirdCache();
        }

        // The keyboard is set up with false and the zhuyinKeyboard setting.
        KeyboardManager.getInstance(getContext()).init(false, AppConfig2.songConfig.ui.zhuyinKeyboard);
    }

    private void checkSignature() {
        // A false result marks the signature invalid. Desktop builds show an exit dialog with no
        // countdown; other builds only set AppConfig2.signatureBroken and keep starting.
        launchPresenter.checkSignature()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean valid) {
                        onSignatureChecked(valid);
                    }

                    private void onSignatureChecked(Boolean valid) {
                        if (!valid) {
                            signatureInvalid = true;
                            if (AppConfig2.songConfig.isDesktop) {
                                showExitDialog(ErrorMessages.get(application, R.string.signature_invalid), false);
                            } else {
                                AppConfig2.signatureBroken = true;
                            }
                        }
                    }
                });
    }

    private void showExitDialog(String message, boolean age) {
        // The positive button reads power-off on desktop builds and exit-now on the others; the
        // negative button opens settings.
        int exitText = AppConfig2.songConfig.isDesktop ? R.string.setting_power_off : R.string.confirm_exit_now;
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setLayout(R.layout.ott_dialog_confirm)
                .setMessage(message)
                .setCancelable(true)
                .setOutsideCancelable(false)
                .withTwoButtons()
                .setPositiveText(exitText)
                .setListener(new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        if (AppConfig2.songConfig.isDesktop) {
                            tsService.powerOff();
                        } else {
                            exitApp();
                        }

                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        fragmentWatcher.openSettings((Fragment) OttLaunchFragment.this);
                    }
                });

        // When age is true, the builder also gets setting_check_storage as its message resource.
        if (age) {
            builder.setMessageRes(R.string.setting_check_storage);
        }
        // Stored in currentDialog so that onMlsFound can dismiss it and onMlsError does not open a
        // second one.
        currentDialog = builder.build();
        currentDialog.show();

        // Only non-desktop builds start the countdown; a desktop dialog stays until the user
        // chooses.
        if (!AppConfig2.songConfig.isDesktop) {
            startCountdown(message);
        }
    }

    private void startCountdown(String message) {
        // Ticks every second for 10 seconds. Each tick formats the message with the whole seconds
        // left, for example until=9000 gives 9; a message without "%1$d" stays unchanged. When the
        // timer finishes, the app exits.
        exitCountdown = new CountDownTimer(10 * 1000L, 1000L) {
            @Override
            public void onTick(long until) {
                if (currentDialog != null) {
                    currentDialog.setMessage(String.format(message, until / 1000L));
                }
            }

            @Override
            public void onFinish() {
                exitApp();
            }
        }.start();
    }

    private void checkSystemDir() {
        // Emits a Boolean on the main thread; true shows a force-exit dialog whose confirm button
        // calls exitApp.
        launchPresenter.registerNetworkCallback(application)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger2.e(t, "checkInSystemDir");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean inSystemDir) {
                        onSystemDirChecked(inSystemDir);
                    }

                    private void onSystemDirChecked(Boolean inSystemDir) {
                        Logger2.d("checkInSystemDir %b", inSystemDir);
                        if (inSystemDir) {
                            new ConfirmDialog.ConfirmDialogBuilder(getContext())
                                    .setLayout(R.layout.ott_dialog_confirm)
                                    .setMessage(R.string.app_not_in_system_dir_force_exit, new Object[0])
                                    .setCancelable(true)
                                    .setOutsideCancelable(false)
                                    .withTwoButtons()
                                    .setPositiveText(R.string.confirm_exit_now)
                                    .setOnConfirm(this::onForceExit)
                                    .build()
                                    .show();
                        }
                    }

                    private void onForceExit(Dialog dialog) {
                        exitApp();
                    }
                });
    }

    /**
     * Callable from any thread: the text is sent to the main thread and the subscription is
     * tracked through addDisposable, and errors are only logged.
     */
    private void showTip(String text) {
        addDisposable(Observable.just(text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tip -> updateTip(text, tip), Logger2::i));

    }

    /**
     * Both targets are null-checked because the tip view is cleared in onDestroyView and
     * statusDisplay may not be set.
     */
    private void updateTip(String text, String tip) {
        if (tipTextView != null) {
            tipTextView.setText(text);
        }
        if (statusDisplay != null) {
            statusDisplay.handleMessage(text);
        }
    }

    /**
     * Passes false to AppRestarter.restart, while the mode switch and database repair pass true.
     */
    private void exitApp() {
        AppRestarter.restart(application, false);
    }

    private void onLoginFailedExit() {
        dialogQueue.showLoginError();
    }

    /**
     * Called on network reconnect and in onDestroyView to refresh the dialog queue's network
     * state.
     */
    private void onLoginFailedExitCancel() {
        dialogQueue.refreshNetwork();
    }

    private void startAgeTest() {
        // Nothing happens unless ageTest is enabled. It registers server callbacks, stops the
        // media server and sets a listener that opens the age test. After 15 seconds, on either
        // timeout or timer error, the media server is stopped again.
        if (!AppConfig2.songConfig.ui.ageTest) {
            return;
        }
        Logger2.i("OttLaunch AgeTest start check...");
        launchPresenter.registerServerCallbacks();
        launchPresenter.stopMediaServer();
        launchPresenter.setAgeTestListener(() -> onAgeTestDone());
        Observable.timer(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onError(Throwable t) {
                        launchPresenter.stopMediaServer();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Long ignore) {
                        onAgeTestTimeout(ignore);
                    }

                    private void onAgeTestTimeout(Long ignore) {
                        launchPresenter.stopMediaServer();
                    }
                });
    }

    /**
     * Pauses the presentation and releases the server before opening the age test, then finishes
     * the host activity if it is still attached.
     */
    private void onAgeTestDone() {
        Logger2.i("OttLaunch AgeTest start");
        if (statusDisplay != null) {
            statusDisplay.pausePresentation();
        }
        launchPresenter.releaseServer();
        fragmentWatcher.openAgeTest(getContext());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
