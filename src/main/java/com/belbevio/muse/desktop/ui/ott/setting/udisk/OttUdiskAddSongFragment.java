/*
 * Shows a dialog that starts adding songs from attached USB disks through HttpServerViewModel and
 * reports progress until the job ends. onViewCreated starts the server with uploadListener, and
 * initData resets the view model's running and enabled flags. The confirm button either dismisses
 * the dialog or checks the disks and starts the upload through uploadKeys. The server then reports
 * progress through uploadListener, which hands each request to UploadHandler so the success,
 * progress and failure methods update the view and both flags. While the running flag is true the
 * dialog cannot be cancelled; the disclaimer and notice dialogs are built once from text loaded on
 * the IO thread.
 */
package com.belbevio.muse.desktop.ui.ott.setting.udisk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.DeviceSelectDialog;
import com.belbevio.muse.desktop.DiskInfo;
import com.belbevio.muse.desktop.ErrorMessages;
import com.belbevio.muse.desktop.FileUtils2;
import com.belbevio.muse.desktop.FragmentLauncher;
import com.belbevio.muse.desktop.HttpServerViewModel;
import io.reactivex.schedulers.Schedulers;
import com.belbevio.muse.desktop.KeyCtrlManager;
import com.belbevio.muse.desktop.LoadingView2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.belbevio.muse.desktop.MessageDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import com.belbevio.muse.desktop.PlaybackController;
import com.belbevio.muse.desktop.ToastUtils;
import com.belbevio.muse.desktop.network.http.response.BaseResponse;
import com.belbevio.muse.desktop.network.httpserver.MlsListener;
import com.belbevio.muse.desktop.network.httpserver.MlsListenerAdapter;
import com.belbevio.muse.desktop.network.httpserver.request.UdiskAddSongRequest;
import com.belbevio.muse.desktop.ui.base.BaseDialogFragment;
import com.huiaichang.sdm.desktoq.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OttUdiskAddSongFragment extends BaseDialogFragment {

    /**
     * Set from outside through OttUdiskAddSongFragmentBinder, like uploader, formatter and
     * dataStore; used here to show "devices not found" and "start failed" messages.
     */
    LoadingView2 udiskHelper;

    /**
     * Told when an upload starts (after an OK response) and when it ends (on success or failure).
     */
    PlaybackController uploader;

    /**
     * Turns a request's code and args into the text shown in contentText.
     */
    ConfigResponse2 formatter;
    
    KeyCtrlManager dataStore;

    private HttpServerViewModel viewModel;

    /**
     * Each of the three dialogs is created on first use and then reused.
     */
    private MessageDialog disclaimerDialog;
    private MessageDialog noticeDialog;
    private DeviceSelectDialog deviceDialog;

    private ProgressBar loadingBar;
    private TextView contentText;
    private TextView cancelButton;
    private TextView confirmButton;

    public static void open(FragmentManager manager) {
        FragmentLauncher.show(manager, OttUdiskAddSongFragment.class);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        viewModel = getViewModel(HttpServerViewModel.class);
        // The same uploadListener instance is passed to stopServer in onDestroy, so both calls
        // refer to one registration.
        viewModel.startServer(uploadListener);
        // Handler() binds to the looper of the calling thread, which for onViewCreated is the main
        // thread, so server callbacks are handled there.
        uploadHandler = new UploadHandler(this);
        setOutsideCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_dialog_fragment_udisk_add_song;
    }

    @Override
    public void initView() {
        findViewById(R.id.text_disclaimer).setOnClickListener(v -> onDisclaimerClick(v));

        findViewById(R.id.text_notice).setOnClickListener(v -> onNoticeTextClick(v));
        findViewById(R.id.image_notice).setOnClickListener(v -> onNoticeImageClick(v));

        loadingBar = (ProgressBar) findViewById(R.id.loading);
        contentText = (TextView) findViewById(R.id.text_content);

        cancelButton = (TextView) findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(v -> onCancelClick(v));

        confirmButton = (TextView) findViewById(R.id.button_confirm);
        // The confirm button goes through onBackgroundClick: it dismisses once an upload has
        // finished, and otherwise starts disk selection.
        confirmButton.setOnClickListener(v -> onBackgroundClick(v));
        confirmButton.requestFocus();
    }

    @Override
    public void initData() {
        // Both flags start false on each open, so the confirm button selects disks instead of
        // dismissing, and chooseDevices does not report a job as already running.
        viewModel.setRunning(false);
        viewModel.setEnabled(false);
        // Keeps cancelability tied to the running flag, so the dialog cannot be cancelled while an
        // upload runs.
        viewModel.getRunningLiveData().observe(this, running -> onProcessingChanged(running));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.stopServer(uploadListener);
    }

    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Used once the upload has been accepted: both buttons are hidden, so the user cannot start a
     * second upload or cancel until a success or failure message arrives.
     */
    private void showMessage(int resId) {
        loadingBar.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(resId);
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * Called after the job ends; only the confirm button comes back, and since enabled is then
     * true, pressing it dismisses the dialog.
     */
    private void showConfirmButton() {
        loadingBar.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.confirm);
    }

    private void showContent(String content) {
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(content);
    }

    private void onProcessingChanged(Boolean running) {
        setCancelable(!running);
    }

    private void onDisclaimerClick(View v) {
        setupKeyListener();
    }

    private void setupKeyListener() {
        // The first call reads the text on the IO thread and builds the dialog on the main thread;
        // later calls reuse the cached dialog. onError does nothing, so a failed read shows
        // nothing.
        if (disclaimerDialog == null) {
            Observable.create((ObservableOnSubscribe<String>) e -> loadDisclaimer(e))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onNext(String content) {
                            onDisclaimerLoaded(content);
                        }

                        public void onDisclaimerLoaded(String content) {
                            disclaimerDialog = new MessageDialog(getActivity(),
                                    R.string.setting_udisk_add_song_disclaimer,
                                    content);
                            disclaimerDialog.show();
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
        } else {
            disclaimerDialog.show();
        }
    }

    /**
     * Runs on the IO thread. When AppConfig2.getLanguageType() is 2, the text is passed through
     * ErrorMessages.convert before it is shown.
     */
    private void loadDisclaimer(ObservableEmitter<String> e) {
        String content = FileUtils2.readText(getContext(), "udisk/add_song_disclaimer.txt", true);
        if (AppConfig2.getLanguageType() == 2) {
            content = ErrorMessages.convert(content);
        }
        // Emits a single value and then completes, so onNext runs once and builds the dialog.
        e.onNext(content);
        e.onComplete();
    }

    private void onNoticeTextClick(View v) {
        showNotice();
    }

    private void onNoticeImageClick(View v) {
        showNotice();
    }

    /**
     * Loads and caches the notice text the same way setupKeyListener does for the disclaimer, but
     * uses the format title and a different file.
     */
    private void showNotice() {
        if (noticeDialog == null) {
            Observable.create((ObservableOnSubscribe<String>) e -> loadNotice(e))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onNext(String content) {
                            onNoticeLoaded(content);
                        }

                        public void onNoticeLoaded(String content) {
                            noticeDialog = new MessageDialog(getActivity(),
                                    R.string.setting_udisk_add_song_format,
                                    content);
                            noticeDialog.show();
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
        } else {
            noticeDialog.show();
        }
    }

    private void loadNotice(ObservableEmitter<String> e) {
        String content = FileUtils2.readText(getContext(), "udisk/add_song_notice.txt", true);
        // Text is converted only for language type 2, as in loadDisclaimer.
        if (AppConfig2.getLanguageType() == 2) {
            content = ErrorMessages.convert(content);
        }
        e.onNext(content);
        e.onComplete();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onBackgroundClick(View v) {
        if (viewModel.isEnabled()) {
            dismiss();
        } else {
            chooseDevices();
        }
    }

    private void chooseDevices() {
        // startUpload sets running before sending the request, so a second press during an upload
        // only shows this toast.
        if (viewModel.isRunning()) {
            ToastUtils.show(getContext(), R.string.setting_udisk_add_song_processing);
            return;
        }

        List<DiskInfo> gotDevices = viewModel.getDevices();
        List<String> paths = new ArrayList<>();
        boolean allAvailable = true;
        for (DiskInfo device : gotDevices) {
            if (device.isAvailable()) {
                paths.add(device.getPath());
            } else {
                allAvailable = false;
            }
        }

        // A single unavailable disk blocks the upload. For example, disks [A available, B
        // unavailable] or an empty list both give "not found"; [A available] uploads at once; [A,
        // B both available] opens the selector.
        if (paths.isEmpty() || !allAvailable) {
            udiskHelper.show(R.string.setting_udisk_add_song_devices_not_found, new Object[0]);
        } else if (paths.size() > 1) {
            if (deviceDialog == null) {
                deviceDialog = new DeviceSelectDialog(getContext());
                deviceDialog.setOnConfirmListener((all, devices) -> onDevicesSelected(all, devices));
            }
            // The selector receives the full DiskInfo list, not just the paths, and gets a fresh
            // list each time because the dialog instance is reused.
            deviceDialog.setDevices(gotDevices);
            deviceDialog.show();
        } else {
            startUpload(paths);
        }
    }

    /**
     * The all flag is not read; only disks marked checked are used. If none are checked, an empty
     * list is still passed to startUpload.
     */
    private void onDevicesSelected(boolean all, List devices) {
        List<String> paths = new ArrayList<>();

        List<DiskInfo> diskDevices = (List<DiskInfo>) devices;
        for (DiskInfo device : diskDevices) {
            if (device.isChecked()) {
                paths.add(device.getPath());
            }
        }

        startUpload(paths);
    }

    private void startUpload(List<String> paths) {
        viewModel.setRunning(true);
        // No subscribeOn is applied here, so uploadKeys decides which thread the request runs on;
        // only the results are moved to the main thread.
        Observable<BaseResponse> observable = viewModel.uploadKeys(paths);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                onUploadResponse(response);
            }

            public void onUploadResponse(BaseResponse response) {
                // An OK response means only that the job started; progress and the final result
                // arrive later through uploadListener. On a non-OK response or an error, running
                // is reset so the user can try again.
                if (response.isOK()) {
                    showMessage(R.string.setting_udisk_add_song_start);
                    uploader.onTaskStart();
                } else {
                    viewModel.setRunning(false);
                    udiskHelper.show(R.string.setting_udisk_add_song_start_fail, new Object[0]);
                }
            }

            @Override
            public void onError(Throwable e) {
                viewModel.setRunning(false);
                udiskHelper.show(R.string.setting_udisk_add_song_start_fail, new Object[0]);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    private UploadHandler uploadHandler;

    /**
     * The server may call this on another thread; posting a Message moves the request onto the
     * main-thread handler before any view is touched.
     */
    private MlsListener uploadListener = new MlsListenerAdapter() {

        @Override
        public void onUdiskAddSong(UdiskAddSongRequest request) {
            Message message = new Message();
            message.obj = request;
            uploadHandler.sendMessage(message);
        }
    };

    private static class UploadHandler extends Handler {

        /**
         * A weak reference, so queued messages do not keep a destroyed fragment alive; messages
         * that arrive after the fragment is collected are dropped.
         */
        private final WeakReference<OttUdiskAddSongFragment> fragmentRef;

        UploadHandler(OttUdiskAddSongFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            UdiskAddSongRequest request = (UdiskAddSongRequest) msg.obj;
            OttUdiskAddSongFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // success: 1 finished, 0 still running, -1 failed
            if (request.success == 1) {
                fragment.onUploadSuccess(request);
            } else if (request.success == 0) {
                fragment.onUploadProgress(request);
            } else if (request.success == -1) {
                fragment.onUploadFailed(request);
            }
        }
    }

    private void onUploadSuccess(UdiskAddSongRequest request) {
        // Setting enabled makes the next confirm press dismiss the dialog; clearing running makes
        // it cancelable again. onUploadFailed follows the same steps.
        viewModel.setEnabled(true);
        viewModel.setRunning(false);
        showConfirmButton();
        showContent(formatter.format(request.code, request.args));
        uploader.onTaskEnd();
    }

    private void onUploadProgress(UdiskAddSongRequest request) {
        // Each progress report sets running again and shows the spinner with the latest formatted
        // text.
        viewModel.setRunning(true);
        showLoading();
        showContent(formatter.format(request.code, request.args));
    }

    private void onUploadFailed(UdiskAddSongRequest request) {
        viewModel.setEnabled(true);
        viewModel.setRunning(false);
        showConfirmButton();
        showContent(formatter.format(request.code, request.args));
        uploader.onTaskEnd();
    }
}
