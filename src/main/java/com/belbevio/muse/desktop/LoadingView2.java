package com.belbevio.muse.desktop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.belbevio.muse.desktop.common.bean.PlayCtrl;
import com.belbevio.muse.desktop.common.bean.PlayCtrlItem;
import com.belbevio.muse.desktop.common.bean.RouterPage;
import com.belbevio.muse.desktop.common.bean.VideoBroadcast;
import com.belbevio.muse.desktop.common.view.LoadingView;
import com.belbevio.muse.desktop.ui.base.dialog.ai.AiSongListDialog;
import com.belbevio.muse.desktop.common.view.RouterView;
import com.belbevio.muse.desktop.common.view.tab.TabLayoutBase;
import com.belbevio.muse.desktop.common.bean.media.Song;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.db.entity.License;
import com.belbevio.muse.desktop.ui.base.BaseFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huiaichang.sdm.desktoq.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The main screen's UI controller, one for the app. The launch screen registers the activity
 * (registerActivity); the controller then lays its chrome over the activity's content: the title
 * bar (page path with the back arrow, routerView/backButton), the menu bar (the order list tabs
 * and their count badges), a status hint line, the floating control bar and a loading indicator.
 * Pages read those views and the content insets from here, and announce themselves with the page
 * calls (prepare, attach, refresh …).
 *
 * Dialogs go through one queue (TaskRunner) and come up one at a time on the registered activity.
 * Queued dialogs wait while no activity is registered, while dialogs are disabled
 * (setDialogsEnabled) and while a disco song plays with the disco picture started by itself
 * (setDiscoMode with setAutoPlay). Navigation (enqueue with a DialogTask) waits only for the
 * dialog on screen. Settings and power actions pass the password check first when the box asks
 * for one (Database.isSettingNeedPwd, isPowerNeedPwd).
 *
 * Every call may come from any thread; view work is done on the main thread.
 */
@Singleton
public class LoadingView2 implements Toaster, LicenseActivationHandler {

    /** How long the control bar stays after its last use when it hides by itself. */
    private static final long CTRL_PANEL_TIMEOUT_MS = 8000L;

    /** Title bar: the page path with its back arrow. */
    public RouterView routerView;
    /** The same view as routerView: the back arrow lives in the page path bar. */
    public RouterView backButton;
    /** Menu bar: the order list tabs. */
    public TabLayoutBase tabLayout;
    /** Badge with the number of ordered songs, on the tab bar. */
    public TextView orderedCountView;
    /** Badge with the number of songs downloading, on the tab bar. */
    public TextView downloadCountView;
    /** The floating control bar. */
    public View floatBar;

    private final Application application;
    private final Database database;
    private final AppConfig3 navigator;
    private final LightController lightController;
    private final ViewModelProvider.Factory viewModelFactory;
    private final TaskRunner runner = new TaskRunner();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideCtrlPanel = this::hideFloatViews;
    private boolean ctrlPanelAutoHide;

    private WeakReference<AppCompatActivity> activityRef = new WeakReference<>(null);
    private WeakReference<BaseFragment> pageRef = new WeakReference<>(null);
    private ViewGroup chrome;
    private LoadingView loadingView;
    private TextView statusHint;
    private View focusBeforeLoading;

    private boolean dialogsEnabled = true;
    private boolean discoMode;
    private boolean discoAutoPlay;
    private boolean lightEnabled = true;
    private boolean dismissible = true;
    private boolean loadingShown;
    private CharSequence loadingText;

    /** The page on screen's list: its group titles, page-key listener and refresh mark. */
    private final List<String> pageTitles = new ArrayList<>();
    private ScrollListener scrollListener;
    private boolean observingTitles;
    private boolean refreshPending;

    @Inject
    public LoadingView2(Application application, Database database, AppConfig3 navigator,
                        LightController lightController, ViewModelProvider.Factory viewModelFactory) {
        this.application = application;
        this.database = database;
        this.navigator = navigator;
        this.lightController = lightController;
        this.viewModelFactory = viewModelFactory;
        runner.setHeld(true);
    }

    // ---- activity and chrome ----

    /**
     * Dialogs come up on this activity from now on, and the chrome is laid over its content (once
     * per activity). When the activity is destroyed, dialogs wait for the next one.
     */
    public void registerActivity(AppCompatActivity activity) {
        runOnMain(() -> {
            if (activityRef.get() == activity && chrome != null) {
                return;
            }
            activityRef = new WeakReference<>(activity);
            attachChrome(activity);
            navigator.getPagesLiveData().observe(activity, this::applyPages);
            activity.getLifecycle().addObserver(new ActivityWatcher(activity));
            updateHold();
        });
    }

    private void attachChrome(AppCompatActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        chrome = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.main_chrome, content, false);
        content.addView(chrome);

        routerView = chrome.findViewById(R.id.router_view);
        backButton = routerView;
        tabLayout = chrome.findViewById(R.id.tab_layout);
        orderedCountView = chrome.findViewById(R.id.text_ordered_count);
        downloadCountView = chrome.findViewById(R.id.text_download_count);
        floatBar = chrome.findViewById(R.id.layout_float_bar);
        statusHint = chrome.findViewById(R.id.text_status_hint);
        loadingView = chrome.findViewById(R.id.loading_view);

        bindCtrlButton(R.id.button_ctrl_volume_down, KeyEvent.KEYCODE_VOLUME_DOWN);
        bindCtrlButton(R.id.button_ctrl_volume_up, KeyEvent.KEYCODE_VOLUME_UP);
        bindCtrlButton(R.id.button_ctrl_mute, KeyEvent.KEYCODE_VOLUME_MUTE);
        bindCtrlButton(R.id.button_ctrl_play_pause, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        bindCtrlButton(R.id.button_ctrl_next, KeyEvent.KEYCODE_MEDIA_NEXT);

        // A loading call made before the chrome existed shows now.
        applyLoading();
    }

    /** Forgets the activity when it goes; the views stay readable but are off screen. */
    private final class ActivityWatcher implements DefaultLifecycleObserver {
        private final AppCompatActivity activity;

        ActivityWatcher(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            if (activityRef.get() == activity) {
                activityRef = new WeakReference<>(null);
                chrome = null;
                loadingView = null;
                statusHint = null;
                updateHold();
            }
        }
    }

    private AppCompatActivity activity() {
        return activityRef.get();
    }

    private BaseFragment currentPage() {
        return pageRef.get();
    }

    // ---- dialog queue ----

    /**
     * Runs the action once no queued dialog is on screen; it is handed the dialog it waited for,
     * or null. Page changes go through here so they never happen under a dialog.
     */
    public void enqueue(TaskRunner.DialogTask task) {
        runner.runWhenIdle(task);
    }

    /** A settings action: asks for the password first when the box wants one. */
    public void enqueue(TaskRunner.Task task) {
        requestPassword(false, task);
    }

    /** A power action (true) or a settings action (false), behind the matching password check. */
    public void enqueue(boolean power, TaskRunner.Task task) {
        requestPassword(power, task);
    }

    /**
     * Runs the action after the password check that the box asks for: the power-off one (power
     * true) or the settings one. Without a check it runs once no queued dialog is on screen.
     */
    public void requestPassword(boolean power, TaskRunner.Task task) {
        boolean needed = power ? database.isPowerNeedPwd() : database.isSettingNeedPwd();
        if (!needed) {
            runner.runWhenIdle(dialog -> task.run());
            return;
        }
        runner.post(() -> {
            PasswordDialog passwordDialog = new PasswordDialog(activity());
            passwordDialog.setCancelable(dismissible);
            passwordDialog.show(task::run);
            return passwordDialog.getDialog();
        });
    }

    public void requestSettingsPassword(PasswordDialog.OnVerifiedListener listener) {
        requestPassword(false, listener::onVerified);
    }

    /** False holds queued dialogs back until it is true again; a dialog on screen stays. */
    public void setDialogsEnabled(boolean enabled) {
        dialogsEnabled = enabled;
        updateHold();
    }

    /**
     * On while a disco song plays: the floating bar and the status hint make way for the disco
     * picture, and when the picture starts by itself (setAutoPlay) queued dialogs wait until the
     * disco song ends.
     */
    public void setDiscoMode(boolean on) {
        discoMode = on;
        if (on) {
            runOnMain(() -> {
                hideFloatViews();
                hideStatusHint();
            });
        }
        updateHold();
    }

    /** Whether the disco picture starts by itself with a disco song. */
    public void setAutoPlay(boolean enable) {
        discoAutoPlay = enable;
        updateHold();
    }

    private void updateHold() {
        runner.setHeld(activity() == null || !dialogsEnabled || (discoMode && discoAutoPlay));
    }

    /** Null stops the reports. */
    public void setTaskCallback(TaskRunner.TaskCallback callback) {
        runner.setTaskCallback(callback);
    }

    /**
     * Whether back and a touch outside close the queued dialogs, the one on screen included.
     */
    @Override
    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        runOnMain(() -> {
            Dialog current = runner.getCurrentDialog();
            if (current != null) {
                current.setCancelable(dismissible);
                current.setCanceledOnTouchOutside(dismissible);
            }
        });
    }

    // ---- toasts, loading, menus ----

    /** A toast with the resource text, formatted with args when there are any. */
    @Override
    public void show(int resId, Object... args) {
        String text = args != null && args.length > 0
                ? application.getString(resId, args) : application.getString(resId);
        ToastUtils.show(application, text);
    }

    /** Tells the user which singer they sound like. */
    public void showSingerSimilar(SingerSimilarity similarity) {
        ToastUtils.show(application, similarity.text);
    }

    /** The loading indicator with the resource text, over the whole screen. */
    public void show(int resId) {
        showLoading(resId);
    }

    public void showLoading(int resId) {
        CharSequence text = resId != 0 ? application.getText(resId) : application.getText(R.string.chrome_loading);
        runOnMain(() -> {
            loadingShown = true;
            loadingText = text;
            applyLoading();
        });
    }

    public void hide() {
        hideLoading();
    }

    public void hideLoading() {
        runOnMain(() -> {
            loadingShown = false;
            applyLoading();
        });
    }

    private void applyLoading() {
        if (loadingView == null) {
            return;
        }
        if (loadingShown) {
            if (!loadingView.isShowing()) {
                AppCompatActivity activity = activity();
                focusBeforeLoading = activity != null ? activity.getCurrentFocus() : null;
            }
            loadingView.setText(loadingText);
            loadingView.show();
        } else if (loadingView.isShowing()) {
            loadingView.hide();
            if (focusBeforeLoading != null && focusBeforeLoading.isAttachedToWindow()) {
                focusBeforeLoading.requestFocus();
            }
            focusBeforeLoading = null;
        }
    }

    /** The item's menu, next to the item: its one entry orders the song again. */
    public void showMenu(View anchor, TaskRunner.Task orderAgain) {
        runOnMain(() -> {
            PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
            menu.getMenu().add(R.string.chrome_menu_order_again);
            menu.setOnMenuItemClickListener(item -> {
                orderAgain.run();
                return true;
            });
            menu.show();
        });
    }

    public void showLoading(View anchor, TaskRunner.Task orderAgain) {
        showMenu(anchor, orderAgain);
    }

    // ---- status hint ----

    /** One line of status at the bottom of the screen, until hideStatusHint. */
    public void showMessage(String message) {
        runOnMain(() -> {
            if (statusHint == null) {
                return;
            }
            statusHint.setText(message);
            statusHint.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        });
    }

    public void showKeyValue(String key, String value) {
        showMessage(application.getString(R.string.chrome_key_value, key, value));
    }

    public void hideStatusHint() {
        runOnMain(() -> {
            if (statusHint != null) {
                statusHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the network in the status line: its kind and address, or that there is none, in which
     * case the system network settings open.
     */
    public void refreshNetwork() {
        runOnMain(() -> {
            int type = HostUtils.getNetworkType(application);
            if (type == HostUtils.NETWORK_NONE) {
                showMessage(application.getString(R.string.chrome_network_none));
                AppCompatActivity activity = activity();
                navigator.openNetworkSettings(activity != null ? activity : application);
            } else {
                showMessage(application.getString(R.string.chrome_network_status,
                        HostUtils.formatNetworkType(application, type), HostUtils.getIpAddress(application)));
            }
        });
    }

    // ---- dialogs ----

    public void showWarning(String message) {
        runner.post(() -> showNow(newConfirm()
                .setMessage(message)
                .singleButton()
                .build()));
    }

    /** The warning, with a button that opens the system storage settings. */
    public void showStorageWarning(String message) {
        runner.post(() -> showNow(newConfirm()
                .setMessage(message)
                .setConfirmText(R.string.chrome_open_storage)
                .setTwoButtons(true)
                .setOnConfirmListener(dialog -> openSystemScreen(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
                .build()));
    }

    /**
     * Login has failed for good: the box can only exit, or the user goes to the network first
     * (refreshNetwork). Back does not close it.
     */
    public void showLoginError() {
        runner.post(() -> showNow(newConfirm()
                .setMessage(application.getString(R.string.chrome_login_error))
                .setConfirmText(R.string.chrome_exit)
                .setCancelText(R.string.chrome_network_settings)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        exitApp();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        refreshNetwork();
                    }
                })
                .build()));
    }

    private void exitApp() {
        AppCompatActivity activity = activity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).exitApp();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /**
     * A message above the QR code of qrcode (none when it is empty). cancelable lets back close
     * it; withButton adds a close button. Without both, the dialog stays until the app ends.
     */
    public void showQrDialog(String message, String qrcode, boolean cancelable, boolean withButton) {
        runner.post(() -> {
            Dialog dialog = newDialog(R.layout.dialog_chrome_qr, cancelable && dismissible);
            TextView messageView = dialog.findViewById(R.id.text_message);
            ImageView qrView = dialog.findViewById(R.id.image_qrcode);
            View button = dialog.findViewById(R.id.button_confirm);
            messageView.setText(message);
            button.setVisibility(withButton ? View.VISIBLE : View.GONE);
            button.setOnClickListener(v -> dialog.dismiss());
            if (TextUtils.isEmpty(qrcode)) {
                qrView.setVisibility(View.GONE);
            } else {
                int size = application.getResources().getDimensionPixelSize(R.dimen.chrome_qr_size);
                Observable.fromCallable(() -> createQrBitmap(qrcode, size))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(qrView::setImageBitmap,
                                e -> Logger2.error(e, "LoadingView2 qrcode failed"));
            }
            dialog.show();
            if (withButton) {
                button.requestFocus();
            }
            return dialog;
        });
    }

    static Bitmap createQrBitmap(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The service agreement of the recharge page. Agreeing records it with the app's version;
     * declining withdraws an earlier agreement.
     */
    public void showAgreement() {
        runner.post(() -> showNow(newConfirm()
                .setMessage(application.getString(R.string.chrome_agreement_message))
                .setConfirmText(R.string.chrome_agreement_agree)
                .setCancelText(R.string.chrome_agreement_disagree)
                .setTwoButtons(true)
                .setListener(new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        database.setAgreementAgreed(true);
                        database.setAgreementVc(appVersionCode());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        database.setAgreementAgreed(false);
                    }
                })
                .build()));
    }

    private int appVersionCode() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Logger2.error(e, "LoadingView2 version code");
            return 0;
        }
    }

    /** What the voice assistant understands. */
    public void showAiHelp() {
        runner.post(() -> showNow(newConfirm()
                .setMessage(application.getString(R.string.chrome_ai_help_message))
                .singleButton()
                .build()));
    }

    public void showAiHelper() {
        showAiHelp();
    }

    /** Whether the atmosphere lights can be chosen; light mode 0 turns them off. */
    public void setLightEnabled(boolean enabled) {
        lightEnabled = enabled;
    }

    /**
     * The atmosphere lights of the room's light settings (Database.getLightCtrl); the one chosen
     * becomes the current light.
     */
    public void showAtmosphere() {
        if (!lightEnabled) {
            ToastUtils.show(application, R.string.chrome_atmosphere_disabled);
            return;
        }
        PlayCtrl lightCtrl = database.getLightCtrl();
        List<PlayCtrlItem> lights = lightCtrl != null ? lightCtrl.getConfig() : Collections.emptyList();
        if (lights == null || lights.isEmpty()) {
            ToastUtils.show(application, R.string.chrome_atmosphere_empty);
            return;
        }
        List<String> names = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < lights.size(); i++) {
            names.add(lights.get(i).getName());
            if (TextUtils.equals(lights.get(i).getId(), lightController.getCurrentLightId())) {
                selected = i;
            }
        }
        int current = selected;
        runner.post(() -> newChoiceDialog(application.getString(R.string.chrome_atmosphere_title), names, current,
                index -> {
                    PlayCtrlItem light = lights.get(index);
                    lightController.setCurrentLightId(light.getId());
                    ToastUtils.show(application, application.getString(R.string.chrome_atmosphere_changed, light.getName()));
                }));
    }

    public void showAtmosphereDialog() {
        showAtmosphere();
    }

    /**
     * Turns the screen to the other rotation of the quick-rotation pair kept in the settings
     * (Database.getQuickRotationType): from the first to the second, from anything else to the
     * first.
     */
    public void showQuickRotation() {
        runOnMain(() -> {
            AppCompatActivity activity = activity();
            if (activity == null) {
                return;
            }
            int[] pair = rotationPair(database.getQuickRotationType());
            int current = displayDegrees(activity);
            int target = current == pair[0] ? pair[1] : pair[0];
            activity.setRequestedOrientation(orientationFor(target));
            ToastUtils.show(application, application.getString(R.string.chrome_rotation_changed, target));
        });
    }

    private static int[] rotationPair(QuickRotationType type) {
        if (type == null) {
            return new int[]{0, 90};
        }
        switch (type) {
            case ROTATION_0_270:
                return new int[]{0, 270};
            case ROTATION_180_90:
                return new int[]{180, 90};
            case ROTATION_180_270:
                return new int[]{180, 270};
            case ROTATION_0_90:
            default:
                return new int[]{0, 90};
        }
    }

    private static int displayDegrees(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private static int orientationFor(int degrees) {
        switch (degrees) {
            case 90:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case 180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case 270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            default:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * The video broadcasts of the box (SettingsViewModel fetches them); the one chosen plays in
     * the system's video player.
     */
    public void showVideoBroadcast() {
        runOnMain(() -> {
            AppCompatActivity activity = activity();
            if (activity == null) {
                return;
            }
            SettingsViewModel settings = ViewModelProviders.of(activity, viewModelFactory).get(SettingsViewModel.class);
            LiveData<List<VideoBroadcast>> live = settings.getVideoBroadcastLive();
            live.observe(activity, new Observer<List<VideoBroadcast>>() {
                @Override
                public void onChanged(List<VideoBroadcast> broadcasts) {
                    live.removeObserver(this);
                    showBroadcastList(broadcasts);
                }
            });
            settings.fetchVideoBroadcasts();
        });
    }

    private void showBroadcastList(List<VideoBroadcast> broadcasts) {
        if (broadcasts == null || broadcasts.isEmpty()) {
            ToastUtils.show(application, R.string.chrome_broadcast_empty);
            return;
        }
        String playingId = null;
        for (VideoBroadcast broadcast : broadcasts) {
            if (broadcast.isPlaying()) {
                playingId = broadcast.getId();
            }
        }
        String current = playingId;
        runner.post(() -> {
            AppCompatActivity activity = activity();
            if (activity == null) {
                return null;
            }
            // the app's own list of broadcasts, made once and shown again: the one playing is
            // marked, a click plays one; it is not one of the queued dialogs
            if (broadcastDialog == null || broadcastDialogOwner != activity) {
                broadcastDialog = new BroadcastDialog(activity);
                broadcastDialogOwner = activity;
                broadcastDialog.setSelectListener(broadcast -> {
                    broadcastDialog.hideDialog();
                    playBroadcast(broadcast);
                });
            }
            broadcastDialog.showBroadcasts(broadcasts, current);
            return null;
        });
    }

    private BroadcastDialog broadcastDialog;
    private Activity broadcastDialogOwner;

    private void playBroadcast(VideoBroadcast broadcast) {
        AppCompatActivity activity = activity();
        if (activity == null || TextUtils.isEmpty(broadcast.getUrl())) {
            ToastUtils.show(application, R.string.chrome_broadcast_play_fail);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(broadcast.getUrl()), "video/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.error(e, "LoadingView2 no player for %s", broadcast.getUrl());
            ToastUtils.show(application, R.string.chrome_broadcast_play_fail);
        }
    }

    private void openSystemScreen(String action) {
        AppCompatActivity activity = activity();
        try {
            Intent intent = new Intent(action);
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException e) {
            Logger2.error(e, "LoadingView2 no screen for %s", action);
            ToastUtils.show(application, R.string.chrome_settings_not_found);
        }
    }

    private static Dialog showNow(ConfirmDialog confirmDialog) {
        confirmDialog.show();
        return confirmDialog.getDialog();
    }

    private ConfirmDialog.ConfirmDialogBuilder newConfirm() {
        return new ConfirmDialog.ConfirmDialogBuilder(activity())
                .setCancelable(dismissible)
                .setCanceledOnTouchOutside(dismissible);
    }

    private Dialog newDialog(int layoutRes, boolean cancelable) {
        Dialog dialog = new Dialog(activity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    private interface ChoiceListener {
        void onChosen(int index);
    }

    /** A titled column of choices; the current one (index, or -1) is in bold and takes focus. */
    private Dialog newChoiceDialog(String title, List<String> names, int current, ChoiceListener listener) {
        Dialog dialog = newDialog(R.layout.dialog_chrome_list, dismissible);
        ((TextView) dialog.findViewById(R.id.text_title)).setText(title);
        LinearLayout items = dialog.findViewById(R.id.layout_items);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                application.getResources().getDisplayMetrics());
        View focus = null;
        for (int i = 0; i < names.size(); i++) {
            TextView item = new TextView(dialog.getContext());
            item.setText(names.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(padding, padding, padding, padding);
            item.setFocusable(true);
            item.setClickable(true);
            item.setBackgroundResource(android.R.drawable.list_selector_background);
            if (i == current) {
                item.setTypeface(Typeface.DEFAULT_BOLD);
            }
            int index = i;
            item.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onChosen(index);
            });
            items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (i == current || focus == null) {
                focus = item;
            }
        }
        dialog.show();
        if (focus != null) {
            focus.requestFocus();
        }
        return dialog;
    }

    // ---- floating control bar ----

    /**
     * The floating control bar with focus on its first button. With autoHide it goes again after
     * a while without use; otherwise it stays until hideFloatViews.
     */
    public void showCtrlPanel(boolean autoHide) {
        runOnMain(() -> {
            if (floatBar == null) {
                return;
            }
            handler.removeCallbacks(hideCtrlPanel);
            floatBar.setVisibility(View.VISIBLE);
            floatBar.requestFocus();
            View first = floatBar.findViewById(R.id.button_ctrl_volume_down);
            if (first != null) {
                first.requestFocus();
            }
            ctrlPanelAutoHide = autoHide;
            if (autoHide) {
                handler.postDelayed(hideCtrlPanel, CTRL_PANEL_TIMEOUT_MS);
            }
        });
    }

    /** Each button sends its key to the activity, as the remote control would. */
    private void bindCtrlButton(int id, int keyCode) {
        View button = chrome.findViewById(id);
        button.setOnClickListener(v -> {
            AppCompatActivity activity = activity();
            if (activity != null) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            }
            if (ctrlPanelAutoHide) {
                handler.removeCallbacks(hideCtrlPanel);
                handler.postDelayed(hideCtrlPanel, CTRL_PANEL_TIMEOUT_MS);
            }
        });
    }

    public void hideFloatViews() {
        runOnMain(() -> {
            handler.removeCallbacks(hideCtrlPanel);
            ctrlPanelAutoHide = false;
            if (floatBar != null) {
                floatBar.setVisibility(View.GONE);
            }
        });
    }

    public void hideTitleBar() {
        runOnMain(() -> {
            if (routerView != null) {
                routerView.setVisibility(View.GONE);
            }
        });
    }

    public void hideMenuBar() {
        runOnMain(() -> {
            if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
                orderedCountView.setVisibility(View.GONE);
                downloadCountView.setVisibility(View.GONE);
            }
        });
    }

    // ---- pages ----

    /**
     * A page is coming up: the title bar shows, the home page's floating bar and status line and
     * the menu bar of the previous page go. The page then sets up the views it uses.
     */
    public void prepare() {
        runOnMain(() -> {
            if (routerView != null) {
                routerView.setVisibility(View.VISIBLE);
            }
            hideMenuBar();
            hideFloatViews();
            hideStatusHint();
        });
    }

    public void prepareShow() {
        prepare();
    }

    /** A page that lays out no chrome of its own was opened (the activation page). */
    public void onPageOpened() {
        prepare();
    }

    public void show() {
        prepare();
    }

    public void initToolbar() {
        prepare();
    }

    public void resetState() {
        prepare();
    }

    /**
     * A page is about to read its data: the chrome is prepared for it (see prepare) and its extra
     * paddings go back to none until the page sets its own.
     */
    public void initData() {
        prepare();
        resetContent();
    }

    /** The chrome's extra paddings go back to none. */
    public void resetContent() {
        runOnMain(() -> {
            if (chrome != null) {
                chrome.setPadding(0, 0, 0, 0);
            }
        });
    }

    public void initLayout() {
        resetContent();
    }

    public void refreshLayout() {
        resetContent();
    }

    /**
     * The page on screen, with its paddings (left, top, right, bottom, in pixels): the title and
     * menu bars move in by them.
     */
    public void attach(BaseFragment page, int[] paddings) {
        pageRef = new WeakReference<>(page);
        runOnMain(() -> {
            if (chrome != null && paddings != null && paddings.length >= 4) {
                chrome.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
            }
        });
    }

    public void attachFragment(BaseFragment page, int[] paddings) {
        attach(page, paddings);
    }

    public void applyPaddings(BaseFragment page, int[] paddings) {
        attach(page, paddings);
    }

    public void applyInsets(BaseFragment page, int[] paddings) {
        attach(page, paddings);
    }

    public void setContentPadding(BaseFragment page, int[] paddings) {
        attach(page, paddings);
    }

    public void setup(BaseFragment page, int[] paddings) {
        attach(page, paddings);
    }

    /**
     * A page key was pressed in the page on screen: tag names the page, pageFlag is 2 for the
     * next and 3 for the previous page (as PageKeys counts them), position is the index of the
     * focused item within its list, or -1.
     */
    public interface ScrollListener {
        void onScroll(String tag, int pageFlag, int position);
    }

    /**
     * A list page is coming up: the chrome is prepared as for any page, and the previous page's
     * list state (titles, scroll listener, refresh mark) is dropped.
     */
    public void prepareLayout() {
        pageTitles.clear();
        scrollListener = null;
        observingTitles = false;
        refreshPending = false;
        prepare();
    }

    /**
     * Turns the page keys pressed inside the attached page into scroll events for its list.
     */
    public void attachListeners() {
        BaseFragment page = currentPage();
        View root = page != null ? page.getView() : null;
        if (root == null) {
            return;
        }
        String tag = page.getClass().getSimpleName();
        root.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN || scrollListener == null) {
                return false;
            }
            int pageFlag;
            if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
                pageFlag = 2;
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
                pageFlag = 3;
            } else {
                return false;
            }
            View focused = v.findFocus();
            int position = focused != null && focused.getParent() instanceof ViewGroup
                    ? ((ViewGroup) focused.getParent()).indexOfChild(focused) : -1;
            scrollListener.onScroll(tag, pageFlag, position);
            return true;
        });
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /** From now on, titles that change mark the list for a refresh when the page shows again. */
    public void startObserving() {
        observingTitles = true;
    }

    /** The titles of the list's groups on the page on screen. */
    public void setTitles(List<String> titles) {
        List<String> next = titles != null ? titles : Collections.<String>emptyList();
        boolean changed = !pageTitles.equals(next);
        pageTitles.clear();
        pageTitles.addAll(next);
        if (observingTitles && changed) {
            refreshPending = true;
        }
    }

    public List<String> getTitles() {
        return new ArrayList<>(pageTitles);
    }

    /** True once after the titles changed while observed; the page then reloads its list. */
    public boolean isRefreshPending() {
        boolean pending = refreshPending;
        refreshPending = false;
        return pending;
    }

    /** The title bar shows the page path again, hosted by the page on screen. */
    public void refresh() {
        runOnMain(() -> applyPages(new ArrayList<>(navigator.pages)));
    }

    public void update() {
        refresh();
    }

    public void onPageShown() {
        refresh();
    }

    public void finishShow() {
        refresh();
    }

    public void initActions() {
        refresh();
    }

    public void finishSetup() {
        refresh();
    }

    private void applyPages(List<RouterPage> pages) {
        if (routerView == null || pages == null) {
            return;
        }
        BaseFragment page = currentPage();
        if (page == null || !page.isAdded()) {
            // the page that attached last has gone: the path bar belongs to the page on screen
            page = navigator.getTopPage();
        }
        if (page != null) {
            routerView.setFragmentHost(page);
        }
        routerView.setPages(pages);
    }

    /** The title bar took focus: it goes on into the page on screen. */
    public void onRouterFocused() {
        runOnMain(() -> {
            BaseFragment page = currentPage();
            View view = page != null ? page.getView() : null;
            if (view != null) {
                view.requestFocus(View.FOCUS_DOWN);
            }
        });
    }

    public void focusCurrentPage() {
        onRouterFocused();
    }

    public void resetBounds() {
        onRouterFocused();
    }

    // ---- content insets: pages place their content below the title bar ----

    public int getContentLeft() {
        return application.getResources().getDimensionPixelSize(R.dimen.chrome_content_left);
    }

    public int getContentTop() {
        return application.getResources().getDimensionPixelSize(R.dimen.chrome_bar_height);
    }

    public int getLeftMargin() {
        return getContentLeft();
    }

    public int getTopMargin() {
        return getContentTop();
    }

    public int getLeftPadding() {
        return getContentLeft();
    }

    public int getTopPadding() {
        return getContentTop();
    }

    public int getLeftOffset() {
        return getContentLeft();
    }

    public int getTopOffset() {
        return getContentTop();
    }

    public int getLeftInset() {
        return getContentLeft();
    }

    public int getTopInset() {
        return getContentTop();
    }

    // ---- the main page's own views (OttMainFragment binds them) ----

    /** The main page's area, singer and song tab bars, its divider and license buttons. */
    private TabLayoutBase areaTabs;
    private TabLayoutBase singerTabs;
    private View singerTabDivider;
    private TabLayoutBase songTabs;
    private View licenseButton;
    private View childLicenseButton;
    private View backView;
    private ViewGroup keyboardView;
    private License license;
    private List<?> recordList = Collections.emptyList();
    private boolean updatesPaused;
    private boolean mirror;
    private int aiState = -1;
    private int aiSongState = -1;
    private String aiText;
    private List<Song> aiSongs = Collections.emptyList();
    private int aiSongCurrent;
    private int aiSongTotal;
    private AiSongListDialog aiSongDialog;
    private Activity aiSongDialogOwner;

    /** The page's own title bar replaces the chrome's: its pages and back arrow show there. */
    public void bindRouterView(RouterView view) {
        if (routerView != null && routerView != view) {
            routerView.setVisibility(View.GONE); // the chrome's bar, shown by an earlier page, gives way
        }
        routerView = view;
        backButton = view;
        applyPages(navigator.getPagesLiveData().getValue());
    }

    public void bindBackButton(View view) {
        backView = view;
    }

    /** The song area tabs (all/local); hidden while the area switch has no tabs. */
    public void bindAreaTabs(TabLayoutBase tabs) {
        areaTabs = tabs;
    }

    public void bindOrderTabs(TabLayoutBase tabs, TextView orderedCount, TextView downloadCount) {
        tabLayout = tabs;
        orderedCountView = orderedCount;
        downloadCountView = downloadCount;
    }

    /** The singer tabs and the divider that shows with them. */
    public void bindSingerTabs(TabLayoutBase tabs, View divider) {
        singerTabs = tabs;
        singerTabDivider = divider;
        if (divider != null && tabs != null) {
            divider.setVisibility(tabs.getVisibility());
        }
    }

    public void bindSongTabs(TabLayoutBase tabs) {
        songTabs = tabs;
    }

    public void bindLicenseButton(View button) {
        licenseButton = button;
        applyLicense();
    }

    public void bindChildLicenseButton(View button) {
        childLicenseButton = button;
        applyLicense();
    }

    /** The page's control bar takes the floating bar's place. */
    public void bindCtrlLayout(View ctrlLayout) {
        floatBar = ctrlLayout;
    }

    public void bindKeyboard(ViewGroup keyboard) {
        keyboardView = keyboard;
    }

    /** The license buttons show as selected while the VIP time is valid. */
    public void updateLicense(License license) {
        this.license = license;
        applyLicense();
    }

    private void applyLicense() {
        runOnMain(() -> {
            boolean vip = license != null && license.isVipValid();
            if (licenseButton != null) {
                licenseButton.setSelected(vip);
            }
            if (childLicenseButton != null) {
                childLicenseButton.setSelected(vip);
            }
        });
    }

    public License getLicense() {
        return license;
    }

    /** The recorded songs of the room, for the record page. */
    public void updateRecordList(List<?> records) {
        recordList = records != null ? records : Collections.emptyList();
    }

    public List<?> getRecordList() {
        return recordList;
    }

    public void setOrderCount(int count) {
        runOnMain(() -> {
            if (orderedCountView != null) {
                orderedCountView.setText(String.valueOf(count));
                orderedCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setOrderTab(int index) {
        runOnMain(() -> {
            if (tabLayout != null) {
                tabLayout.selectTab(index);
            }
        });
    }

    // ---- server messages ----

    public void showServerMessage(String message) {
        showMessage(message);
    }

    /** An alert from the server: its title and text in a dialog. */
    public void showServerAlert(String title, String message) {
        runner.post(() -> showNow(newConfirm()
                .setMessage(TextUtils.isEmpty(title) ? message : title + "\n" + message)
                .singleButton()
                .build()));
    }

    public void hideServerMessage() {
        hideStatusHint();
    }

    /** A notice dialog; without cancelable, back and a touch outside leave it up. */
    public void showNotice(String title, String message, boolean cancelable, boolean singleButton) {
        runner.post(() -> {
            ConfirmDialog.ConfirmDialogBuilder builder = newConfirm()
                    .setMessage(TextUtils.isEmpty(message) ? title : title + "\n" + message)
                    .setCancelable(cancelable && dismissible)
                    .setCanceledOnTouchOutside(cancelable && dismissible);
            if (singleButton) {
                builder.singleButton();
            }
            return showNow(builder.build());
        });
    }

    public void showErrorCode(int resId) {
        showWarning(application.getString(resId));
    }

    /** The song database has a newer version on the server than the box's. */
    public void showDbUpdate(int dbVersion, int newestDbVersion) {
        showMessage(application.getString(R.string.setting_database_version,
                String.valueOf(dbVersion), String.valueOf(newestDbVersion)));
    }

    /** The app was updated: its version once in the status line, then marked as shown. */
    public void showNewVersionTip(boolean markShown) {
        showMessage(application.getString(R.string.setting_info_version, String.valueOf(appVersionCode())));
        if (markShown) {
            database.setVersionTipShown(true);
            database.setLastVersionCode(appVersionCode());
        }
    }

    /** Opens the settings page from the page on screen, then runs the action once it is up. */
    public void openSettingsThen(Runnable then) {
        runOnMain(() -> {
            BaseFragment page = currentPage();
            if (page != null) {
                navigator.openSettings(page);
            }
            runner.runWhenIdle(dialog -> handler.post(then));
        });
    }

    // ---- overlay, volume, scene ----

    /** Volume keys bring up the control bar, which hides by itself. */
    public void showVolume(boolean down) {
        showCtrlPanel(true);
    }

    public void showOverlay(boolean show) {
        if (show) {
            showCtrlPanel(true);
        } else {
            hideFloatViews();
        }
    }

    /** A mirrored screen flips the chrome horizontally. */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        runOnMain(() -> {
            if (chrome != null) {
                chrome.setScaleX(mirror ? -1f : 1f);
            }
        });
    }

    /** Back to the plain scene: the paused and muted lights are cleared, the control bar goes. */
    public void resetScene(boolean hideControls) {
        lightController.resetPauseAndMute();
        if (hideControls) {
            hideFloatViews();
        }
    }

    /** Stops the title updates while the UI is stopped; release and refresh start them again. */
    public void pauseUpdates() {
        updatesPaused = true;
        refreshPending = true;
    }

    public boolean isUpdatesPaused() {
        return updatesPaused;
    }

    public void refreshSkin() {
        runOnMain(() -> {
            if (routerView != null) {
                routerView.invalidate();
            }
            for (TabLayoutBase tabs : new TabLayoutBase[]{tabLayout, areaTabs, singerTabs, songTabs}) {
                if (tabs != null) {
                    tabs.applySkin();
                }
            }
        });
    }

    /** Another player type shows another control set: the bar is hidden until asked for again. */
    public void onPlayerTypeChanged() {
        hideFloatViews();
    }

    /** Drops the timers and the pending AI state; the views stay bound. */
    public void release() {
        handler.removeCallbacks(hideCtrlPanel);
        updatesPaused = false;
        aiState = -1;
        aiSongState = -1;
        aiText = null;
        aiSongs = Collections.emptyList();
    }

    // ---- voice assistant ----

    /** What the assistant heard or answers, in the status line. */
    public void showAiText(String text) {
        aiText = text;
        showMessage(text);
    }

    /** The assistant's state; -1 is idle, which clears its line. */
    public void setAiState(int state) {
        aiState = state;
        if (state < 0) {
            hideStatusHint();
        }
    }

    public int getAiState() {
        return aiState;
    }

    public void showAiDialog(String message) {
        showWarning(message);
    }

    public void showAiToast(String text) {
        runOnMain(() -> ToastUtils.show(application, text));
    }

    /** The state of the song list the assistant offers; -1 closes it. */
    public void setAiSongState(int state) {
        aiSongState = state;
        if (state < 0) {
            aiSongs = Collections.emptyList();
            runOnMain(this::hideAiSongDialog);
        }
    }

    public void showAiSongText(String text) {
        showAiText(text);
    }

    /** One page of the songs the assistant found: current is the page, total all songs. */
    public void updateAiSongList(List<Song> songs, int current, int total, boolean left) {
        aiSongs = songs != null ? songs : Collections.emptyList();
        aiSongCurrent = current;
        aiSongTotal = total;
        aiSongState = left ? 0 : 1;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < aiSongs.size(); i++) {
            Song song = aiSongs.get(i);
            if (i > 0) {
                text.append("  ");
            }
            text.append(i + 1).append('.').append(song.getMediaName());
        }
        showMessage(text.toString());
        runOnMain(this::showAiSongDialog);
    }

    /** The page of found songs in the assistant's list dialog, over the screen's activity. */
    private void showAiSongDialog() {
        AppCompatActivity activity = activity();
        if (activity == null || activity.isFinishing() || aiSongs.isEmpty()) {
            return;
        }
        if (aiSongDialog == null || aiSongDialogOwner != activity) {
            aiSongDialog = new AiSongListDialog(activity);
            aiSongDialogOwner = activity;
        }
        aiSongDialog.update(aiSongs, aiSongCurrent, aiSongTotal);
        if (!aiSongDialog.isShowing()) {
            aiSongDialog.show();
        }
    }

    private void hideAiSongDialog() {
        if (aiSongDialog != null && aiSongDialog.isShowing()) {
            aiSongDialog.dismiss();
        }
    }

    public List<Song> getAiSongs() {
        return aiSongs;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }
}
