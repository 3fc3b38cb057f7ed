/*
 * Holds login and download state for a screen. login() asks the config client to log in with the
 * device info and moves the call onto the I/O scheduler, getUserCode() formats the device ID, and
 * the download methods forward to the injected VideoDownloader. It also keeps four counters and a
 * short timestamped log, which reset() clears together. The three repository fields are set from
 * outside by LoginViewModelInjector and must be set before these methods run.
 */
package com.belbevio.muse.desktop;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.network.http.response.LoginResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 视图模型
 */
public class LoginViewModel extends ViewModel {
    ////*****登录相关******////
    VideoDownloader loginRepository;
    Lazy<DeviceRepository> userRepository;
    Lazy<BoxApiClient> configRepository;


    /**
     * Both Lazy handles are resolved, and getDeviceInfo() is called, on the caller's thread when
     * login() is invoked; only the returned Observable's subscription work runs on
     * Schedulers.io().
     */
    public Observable<LoginResponse> login() {
        return configRepository.get()
                .login(userRepository.get().getDeviceInfo())
                .subscribeOn(Schedulers.io());
    }

    public String getUserCode() {
        String deviceId = userRepository.get().getDeviceId();
        // A 13-character ID that starts with lowercase b loses that letter: b1a2b3c4d5e6f becomes
        // 1a2b3c4d5e6f, and then 1A2B3C4D5E6F below. Any other ID is only uppercased.
        if (deviceId.length() == 13 && deviceId.startsWith("b")) {
            deviceId = deviceId.substring(1);
        }
        deviceId = deviceId.toUpperCase();
        return deviceId;
    }

    ////*****下载相关******////
    public void refresh() {
        loginRepository.refresh();
    }

    public void addListener(VideoDownloader.DownloadListener listener) {
        loginRepository.addListener(listener);
    }

    public void start() {
        loginRepository.start();
    }

    public void stop() {
        loginRepository.stop();
    }

    public String getStatusText() {
        return loginRepository.getStatusText();
    }

    public String getDetail() {
        return loginRepository.getDetail();
    }

    ////*****统计相关******////
    private int successCount = 0;
    private int failureCount = 0;
    private int cancelCount = 0;
    private int timeoutCount = 0;

    /**
     * Replaces the log list rather than clearing it; the cached date formatter is kept.
     */
    public void reset() {
        successCount = 0;
        failureCount = 0;
        cancelCount = 0;
        timeoutCount = 0;
        logLines = new ArrayList<>();
    }

    public void incrementSuccessCount() {
        successCount++;
    }

    public void incrementFailureCount() {
        failureCount++;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public void incrementCancelCount() {
        cancelCount++;
    }

    public void incrementTimeoutCount() {
        timeoutCount++;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public int getTimeoutCount() {
        return timeoutCount;
    }

    /**
     * One round of the file test ended well: counted in the first file counter (cancelCount),
     * the second of the file line's three numbers.
     */
    public void recordFileSuccess() {
        incrementCancelCount();
    }

    /**
     * One round of the file test failed: counted in the second file counter (timeoutCount).
     */
    public void recordFileError() {
        incrementTimeoutCount();
    }

    ////*****日志相关******////

    private List<String> logLines = new ArrayList<>();
    private SimpleDateFormat dateFormat;

    public void appendLog(String message) {
        // Null or empty messages are dropped, so no bare timestamp line is logged.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The formatter is created on first use and reused for every later line.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
        String now = dateFormat.format(System.currentTimeMillis());
        String finalMsg = now + " " + message;
        // Removing before adding caps the list at nine lines: the first nine messages fill it, and
        // the tenth evicts the oldest, leaving nine again.
        if (logLines.size() > 8) {
            logLines.remove(0);
        }
        logLines.add(finalMsg);
    }

    /**
     * Every line ends with a newline, including the last; an empty log yields an empty string.
     */
    public String getLog() {
        StringBuilder builder = new StringBuilder();
        for (String log : logLines) {
            builder.append(log);
            builder.append("\n");
        }
        return builder.toString();
    }
}
