/*
 * Runs a long soak test of the device: it keeps the screen on, logs the device in through
 * LoginViewModel, fills in device labels, and ten seconds after creation starts the view model's
 * download cycle. Download callbacks hop to the UI thread. A finished video download plays the
 * local file named by getStatusText. Each playback completion counts a success and plays the next
 * file, and each playback error counts a failure and retries after five seconds. File download
 * results update counters and rearm a 60-second timer that stops the view model. Touch markers and
 * RGB colour overlays let the screen be checked by hand, and onDestroy disposes the stored
 * subscriptions before stopping the view model.
 */
package com.belbevio.muse.desktop.ui.ott.age;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.belbevio.muse.desktop.ConfirmDialog;
import com.belbevio.muse.desktop.DensityUtils;
import com.belbevio.muse.desktop.DeviceInfo;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.VideoDownloader;
import com.belbevio.muse.desktop.HostUtils;
import com.belbevio.muse.desktop.LoginViewModel;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.network.http.response.LoginResponse;
import com.belbevio.muse.desktop.GlRendererFactory;
import com.belbevio.muse.desktop.ui.base.BaseActivity;
import com.huiaichang.sdm.desktoq.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AgeTestActivity extends BaseActivity {

    private VideoView videoView;
    private TextView videoInfoText;
    private TextView fileInfoText;
    private TextView serverInfoText;
    private TextView touchInfoText;
    private LoginViewModel viewModel;
    private ConfirmDialog logDialog;
    /**
     * Handle to the single pending 60-second stop timer; scheduleTimer disposes a live one before
     * replacing it, so at most one is pending.
     */
    private Disposable timerSubscription;
    private Disposable loginSubscription;
    /**
     * Set each time a 5-minute login retry is scheduled, so onDestroy can cancel the latest
     * pending retry.
     */
    private Disposable loginRetrySubscription;
    /**
     * Holds the 10-second startup delay so that leaving the screen early cancels the first
     * resetDownload.
     */
    private Disposable resetSubscription;
    /**
     * One reusable marker view that is moved to each new touch position instead of adding a view
     * per touch.
     */
    private RelativeLayout touchPointView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag and orientation are applied before super.onCreate and the layout
        // inflation; desktop builds lock to landscape, others to portrait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(AppConfig2.isDesktop() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        
        // The view model must be assigned before the setup calls below, because login, device
        // labels, server info and counters all read from it.
        viewModel = getViewModel(LoginViewModel.class);
        loginDevice();
        setupDeviceInfo();
        setupVideoView();
        setupGlSurface();
        setupTouchArea();
        setupRgbViews();
        showServerInfo();
        setupLogDialog();
        
        // 延迟重置下载任务
        Observer<Long> onResetDownloadTimeOut = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                resetSubscription = d;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                resetDownload();
            }

            @Override
            public void onNext(Long aLong) {
                resetDownload();
            }
        };
        
        // Delivered on the main thread so resetDownload runs on the same thread as the listener
        // handlers that also call the view model.
        Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResetDownloadTimeOut);
    }

    private void setupDeviceInfo() {
        // 设置MAC地址
        TextView macTextView = findViewById(R.id.text_device_mac);
        // The MAC label is filled with the view model's user code.
        macTextView.setText(String.format(getString(R.string.age_test_mac), viewModel.getUserCode()));
        
        // 设置IP地址
        String ip = HostUtils.getIpAddress(this);
        TextView ipTextView = findViewById(R.id.text_ip);
        ipTextView.setText(String.format(getString(R.string.age_test_ip), ip));
        
        // 设置MAD软件版本
        TextView madVersionTextView = findViewById(R.id.text_mad_vn);
        // The software version shown is a fixed string, not read from the installed package.
        madVersionTextView.setText(String.format(getString(R.string.age_test_mad_vn), "2.17.48.2505081546"));
        
        // 设置ROM版本
        TextView romVersionTextView = findViewById(R.id.text_rom_vn);
        // ROM version and ROM build are joined with three spaces into one label value.
        String romVersion = DeviceInfo.getRomVersion() + "   " + DeviceInfo.getRomBuildVersion();
        romVersionTextView.setText(String.format(getString(R.string.age_test_rom_vn), romVersion));
        
        // 设置测试开始时间
        TextView startTimeTextView = findViewById(R.id.text_start_time);
        // The start time is the moment this screen is created, formatted with the device's default
        // locale.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis());
        startTimeTextView.setText(String.format(getString(R.string.age_test_start_time), currentTime));
        
        // 视频播放统计
        videoInfoText = findViewById(R.id.text_video_info);
        // Rendering the counters once here makes the labels show the starting values before any
        // playback or download event.
        updateVideoInfo();
        
        // 文件下载统计
        fileInfoText = findViewById(R.id.text_file_info);
        updateFileInfo();
    }

    private void setupVideoView() {
        videoView = findViewById(R.id.video_view);
        videoView.setOnCompletionListener(this::onVideoCompletion);
        videoView.setOnErrorListener(this::onVideoError);
    }

    /**
     * Counts a success, refreshes the label, then plays the next file at once, so playback loops
     * for as long as the downloaded file exists.
     */
    private void onVideoCompletion(MediaPlayer mediaPlayer) {
        // 增加成功计数
        viewModel.incrementSuccessCount();
        updateVideoInfo();
        
        // 播放下一个视频
        playNextVideo();
    }

    /**
     * Returning true marks the error as handled, so VideoView does not also call the completion
     * listener and count the same play as a success.
     */
    private boolean onVideoError(MediaPlayer mediaPlayer, int errorType, int errorCode) {
        viewModel.incrementFailureCount();
        updateVideoInfo();
        
        // 延迟播放下一个视频
        Observer<Long> onPlayDelayError = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                playNextVideo();
            }

            @Override
            public void onNext(Long aLong) {
                playNextVideo();
            }
        };
        
        // Waits five seconds before trying the next play, so a file that fails at once does not
        // retry in a tight loop.
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onPlayDelayError);
        
        return true;
    }

    private void setupGlSurface() {
        // 设置OpenGL表面视图
        GLSurfaceView glSurfaceView = findViewById(R.id.gl_surface_view);
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil; the alpha channel together with the TRANSLUCENT holder format lets the GL
        // surface blend with the views behind it.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glSurfaceView.setRenderer(new GlRendererFactory().createRenderer());
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    private void showServerInfo() {
        // 显示服务器信息
        serverInfoText = findViewById(R.id.text_server_info);
        // Starts from the view model's detail text; later onServerInfo messages replace it.
        serverInfoText.setText(String.format(getString(R.string.age_test_server_info), viewModel.getDetail()));
    }

    private void onLogClick(View v) {
        showLogDialog();
    }

    private void setupLogDialog() {
        findViewById(R.id.button_log).setOnClickListener(this::onLogClick);
        
        // The dialog is built once with an empty message and is non-cancelable, so it closes only
        // through its single confirm button.
        logDialog = new ConfirmDialog.ConfirmDialogBuilder(this)
                .setLayout(R.layout.dialog_age_test_msg)
                .setMessage("")
                .setCancelable(false)
                .singleButton()
                .setOnConfirmListener(dialog -> dialog.dismiss())
                .build();
    }

    private void setupTouchArea() {
        // The marker is created in code rather than in the layout, so it has no parent until the
        // first touch adds it.
        touchPointView = new RelativeLayout(this);
        touchPointView.setBackgroundResource(R.drawable.bg_age_test_touch_postion);
        
        // 初始化触摸信息显示
        touchInfoText = findViewById(R.id.text_touch_info);
        
        // 触摸监听
        RelativeLayout layoutTouchShadow = findViewById(R.id.layout_touch_shadow);
        layoutTouchShadow.setOnTouchListener((view, event) -> onTouch(layoutTouchShadow, view, event));
    }

    /**
     * Returning false leaves the touch unconsumed, so the layout's own touch handling still runs
     * after the marker is drawn.
     */
    private boolean onTouch(RelativeLayout layoutTouchShadow, View view, MotionEvent event) {
        // Touch listeners already run on the UI thread, so runOnUiThread executes this at once
        // while the MotionEvent is still valid.
        runOnUiThread(() -> showTouchPoint(event, layoutTouchShadow));
        return false;
    }

    private void showTouchPoint(MotionEvent event, RelativeLayout layoutTouchShadow) {
        // 更新触摸坐标信息
        touchInfoText.setText(String.format(getString(R.string.age_test_touch_info), event.getRawX(), event.getRawY()));
        
        // 动态添加触摸点
        int pointSize = DensityUtils.dp2px(this, 4);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pointSize, pointSize);
        layoutParams.leftMargin = (int) event.getX();
        layoutParams.topMargin = (int) event.getY();
        
        // 移除之前的点，添加新点
        layoutTouchShadow.removeView(touchPointView);
        layoutTouchShadow.addView(touchPointView, layoutParams);
    }

    @Override
    public void onBackPressedSupport() {
        Logger2.info("AgeTest onBackPressedSupport");
    }

    @Override
    protected void onDestroy() {
        // Each stored subscription is disposed before stopping the view model, so no delayed
        // login, reset or stop fires into a destroyed activity.
        if (loginSubscription != null) {
            loginSubscription.dispose();
        }
        if (loginRetrySubscription != null) {
            loginRetrySubscription.dispose();
        }
        if (resetSubscription != null) {
            resetSubscription.dispose();
        }
        if (timerSubscription != null) {
            timerSubscription.dispose();
        }
        viewModel.stop();
        super.onDestroy();
    }

    /**
     * A non-OK response or an error schedules another attempt five minutes later; a successful
     * login is only logged.
     */
    private void loginDevice() {
        Logger2.info("AgeTest login start");
        
        Observer<LoginResponse> onLogin = new Observer<LoginResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                loginSubscription = d;
            }

            @Override
            public void onNext(LoginResponse response) {
                if (response.isOK()) {
                    Logger2.info("AgeTest login success");
                } else {
                    Logger2.info("AgeTest login fail code: %s, detail: %s", 
                            response.getErrcode(), response.getErrdetail());
                    scheduleNextLogin();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger2.error(e, "AgeTest login error");
                scheduleNextLogin();
            }

            @Override
            public void onComplete() {
            }
        };
        
        // No schedulers are set here, so the thread the callbacks run on depends on what login()
        // returns.
        viewModel.login().subscribe(onLogin);
    }

    private void setupRgbViews() {
        // 设置RGB背景视图
        RelativeLayout layoutRgbFullView = findViewById(R.id.layout_rgb_full_view);
        // Tapping the full-screen colour overlay hides it again and shows the test screen
        // underneath.
        layoutRgbFullView.setOnClickListener(AgeTestActivity::hideView);
        
        // Each colour tile fills the overlay with its colour and shows it, covering the screen for
        // a solid-colour check.
        findViewById(R.id.rgb_red_view).setOnClickListener(view -> showRedBackground(layoutRgbFullView, view));
        findViewById(R.id.rgb_green_view).setOnClickListener(view -> showGreenBackground(layoutRgbFullView, view));
        findViewById(R.id.rgb_blue_view).setOnClickListener(view -> showBlueBackground(layoutRgbFullView, view));
    }

    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private void showRedBackground(RelativeLayout layoutRgbFullView, View view) {
        layoutRgbFullView.setBackgroundColor(getResources().getColor(R.color.color_rgb_red));
        layoutRgbFullView.setVisibility(View.VISIBLE);
    }

    private void showGreenBackground(RelativeLayout layoutRgbFullView, View view) {
        layoutRgbFullView.setBackgroundColor(getResources().getColor(R.color.color_rgb_green));
        layoutRgbFullView.setVisibility(View.VISIBLE);
    }

    private void showBlueBackground(RelativeLayout layoutRgbFullView, View view) {
        layoutRgbFullView.setBackgroundColor(getResources().getColor(R.color.color_rgb_blue));
        layoutRgbFullView.setVisibility(View.VISIBLE);
    }

    // 重置下载任务
    private void resetDownload() {
        // The view model is reset and refreshed first, then the listener is registered before
        // start(), so the first download events are not missed; the 60-second stop timer is armed
        // last.
        viewModel.reset();
        viewModel.refresh();
        viewModel.addListener(downloadListener);
        viewModel.start();
        scheduleTimer();
    }
    
    // 下载监听器
    private VideoDownloader.DownloadListener downloadListener = new VideoDownloader.DownloadListener() {
        @Override
        public void onServerInfo(String message) {
            runOnUiThread(() -> updateServerInfo(message));
        }
        
        private void updateServerInfo(String message) {
            serverInfoText.setText(String.format(getString(R.string.age_test_server_info), message));
        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger2.info("AgeTest onVideoDownloadSuccess");
            runOnUiThread(() -> handleVideoDownloadSuccess());
        }
        
        private void handleVideoDownloadSuccess() {
            // A finished video download starts playback from the file path the view model now
            // reports.
            playNextVideo();
        }

        @Override
        public void onVideoDownloadError(String message) {
            Logger2.error("AgeTest onVideoDownloadError: %s", message);
            runOnUiThread(() -> handleVideoDownloadError(message));
        }
        
        private void handleVideoDownloadError(String message) {
            // A failed video download is added to the log and the cycle is restarted at once,
            // without arming the stop timer.
            viewModel.appendLog(message);
            viewModel.start();
        }

        @Override
        public void onFileDownloadSuccess() {
            Logger2.info("AgeTest onFileDownloadSuccess");
            runOnUiThread(() -> handleFileDownloadSuccess());
        }
        
        private void handleFileDownloadSuccess() {
            // Each file result rearms the 60-second timer, so stop() is pushed back a full minute
            // after the latest file event.
            viewModel.recordFileSuccess();
            updateFileInfo();
            scheduleTimer();
        }

        @Override
        public void onFileDownloadError(String message) {
            Logger2.error("AgeTest onFileDownloadError: %s", message);
            runOnUiThread(() -> handleFileDownloadError(message));
        }
        
        private void handleFileDownloadError(String message) {
            viewModel.appendLog(message);
            viewModel.recordFileError();
            updateFileInfo();
            scheduleTimer();
        }
    };

    private void playNextVideo() {
        // getStatusText is used as a local file path; if no such file exists, the download is
        // restarted, and playback resumes when onVideoDownloadSuccess fires.
        File videoFile = new File(viewModel.getStatusText());
        if (!videoFile.exists()) {
            Logger2.info("AgeTest video invalid, start download!");
            viewModel.start();
            return;
        }

        Logger2.info("AgeTest startNextPlay: %s", videoFile.getPath());
        Uri uri = Uri.fromFile(videoFile);
        videoView.setVideoURI(uri);
        // Seeking to 0 before start makes each play begin at the start of the file, even when the
        // same URI is set again.
        videoView.seekTo(0);
        videoView.start();
    }

    private void scheduleTimer() {
        // Disposing a live timer restarts the window: with file events at 0 s and 45 s, only the
        // second timer survives, and stop runs at 105 s.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        
        // No scheduler is given, so Observable.timer emits on RxJava's computation scheduler, and
        // onTimerTick runs off the UI thread.
        timerSubscription = Observable.timer(60, TimeUnit.SECONDS)
                .subscribe(this::onTimerTick, this::onTimerError);
    }

    private void onTimerTick(Long aLong) {
        // A tick and a timer error both end the download cycle by stopping the view model.
        viewModel.stop();
    }

    private void onTimerError(Throwable e) {
        viewModel.stop();
    }

    private void updateVideoInfo() {
        int successCount = viewModel.getSuccessCount();
        int failureCount = viewModel.getFailureCount();
        
        // The total is the sum of the two counters: 7 successes and 2 failures are shown as 9, 7
        // and 2.
        String videoInfo = String.format(
                getString(R.string.age_test_video_info), 
                successCount + failureCount, 
                successCount, 
                failureCount
        );
        
        videoInfoText.setText(videoInfo);
    }

    private void updateFileInfo() {
        int cancelCount = viewModel.getCancelCount();
        int timeoutCount = viewModel.getTimeoutCount();
        
        // The file line shows the cancel count plus the timeout count as its total, followed by
        // each count on its own.
        String fileInfo = String.format(
                getString(R.string.age_test_file_info), 
                cancelCount + timeoutCount, 
                cancelCount, 
                timeoutCount
        );
        
        fileInfoText.setText(fileInfo);
    }

    private void scheduleNextLogin() {
        Logger2.info("AgeTest scheduleNextLogin");
        
        Observer<Long> onDelayLogin = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each retry overwrites the stored handle, so only the newest pending retry can be
                // cancelled in onDestroy.
                loginRetrySubscription = d;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // A timer error is only logged, so no further login retry is scheduled in that
                // case.
                Logger2.error(e, "AgeTest login error");
            }

            @Override
            public void onNext(Long aLong) {
                loginDevice();
            }
        };
        
        // Emits once after five minutes on the main thread and then calls loginDevice again, which
        // may schedule the next retry.
        Observable.timer(5, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onDelayLogin);
    }

    private void showLogDialog() {
        // The text is replaced each time the dialog is opened, so it shows log lines appended
        // since it was last viewed.
        if (logDialog != null) {
            logDialog.show();
            logDialog.setMessage(viewModel.getLog());
        }
    }
}
