/*
 * Each download call wraps its arguments in a Task, records it in the shared tasks list and runs
 * it on the thread pool. The task takes itself out of the list in a finally block whatever the
 * outcome. Cancelling sets a volatile flag that the worker checks before sending the request and
 * after each read, and also cancels the OkHttp call to break a blocked read. The exception that
 * follows is reported as onCancel rather than onError. Every listener call is posted to the main
 * looper.
 */
package com.belbevio.muse.desktop;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP on a worker thread and reports to a DownloadListener on the main
 * thread: onStart, then onProgress every interval milliseconds with the speed of that interval,
 * then onCompleted, onCancel or onError.
 */
public class Downloader {
    private final OkHttpClient client;
    /**
     * A cached pool starts a thread per download when none is idle, so downloads run side by side
     * with no cap.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by its own monitor: download and cancelAll touch it on the caller's thread, and each
     * task's finally touches it on a worker thread.
     */
    private final List<Task> tasks = new ArrayList<>();

    public Downloader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    private class Task implements Runnable {
        final String url;
        final File file;
        final int interval;
        final DownloadListener listener;
        /**
         * Both fields are volatile because cancel writes or reads them from another thread than
         * the worker.
         */
        volatile boolean cancelled;
        volatile Call call;

        Task(String url, File file, int interval, DownloadListener listener) {
            this.url = url;
            this.file = file;
            this.interval = interval;
            this.listener = listener;
        }

        void cancel() {
            cancelled = true;
            // call is read once into a local because the worker may set it meanwhile. If it is
            // still null, the flag alone stops the task at its next check.
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public void run() {
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                call = client.newCall(new Request.Builder().url(url).build());
                // This check comes after call is set. A cancel that ran before the assignment
                // found no call to cancel, and without this check the request would still be sent.
                if (cancelled) {
                    finishCancelled();
                    return;
                }
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        throw new IOException("empty body");
                    }
                    // -1 when the server sends no length; it is passed on as total unchanged.
                    long total = body.contentLength();
                    post(() -> listener.onStart(0, total));
                    long soFar = 0;
                    long intervalBytes = 0;
                    long lastReport = System.currentTimeMillis();
                    byte[] buffer = new byte[8192];
                    // FileOutputStream truncates any existing file, so every download starts from
                    // byte 0, matching the 0 given to onStart.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            if (cancelled) {
                                finishCancelled();
                                return;
                            }
                            out.write(buffer, 0, read);
                            soFar += read;
                            intervalBytes += read;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= interval) {
                                // Bytes of this period scaled to a second. For example, 40960
                                // bytes over 500 ms gives 81920 B/s, shown as "80.0 KB/s".
                                // Math.max avoids dividing by zero when interval is 0.
                                String speed = formatSpeed(intervalBytes * 1000 / Math.max(1, now - lastReport));
                                // soFar keeps changing, so the lambda gets a copy taken now.
                                long reportedSoFar = soFar;
                                post(() -> listener.onProgress(reportedSoFar, total, speed));
                                intervalBytes = 0;
                                lastReport = now;
                            }
                        }
                    }
                    long finalSoFar = soFar;
                    // The final report carries the full count even when the last chunk fell inside
                    // a period. Posts on one handler run in order, so onProgress is seen before
                    // onCompleted.
                    post(() -> listener.onProgress(finalSoFar, total, formatSpeed(0)));
                    post(() -> listener.onCompleted(file.getAbsolutePath()));
                }
            } catch (Exception e) {
                // Call.cancel makes a blocked execute or read throw, so a cancelled task usually
                // ends here and must report onCancel.
                if (cancelled) {
                    finishCancelled();
                } else {
                    // Some exceptions have no message; toString then gives at least the class
                    // name.
                    String message = e.getMessage() == null ? e.toString() : e.getMessage();
                    post(() -> listener.onError(message));
                }
            } finally {
                synchronized (tasks) {
                    tasks.remove(this);
                }
            }
        }

        private void finishCancelled() {
            post(listener::onCancel);
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Bytes per second as text: "0 B/s", "512 B/s", "12.5 KB/s", "1.2 MB/s". */
    public static String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond < 1024) {
            return bytesPerSecond + " B/s";
        } else if (bytesPerSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB/s", bytesPerSecond / (1024.0 * 1024.0));
    }

    /**
     * Starts downloading url into dir/name. interval is the progress period in milliseconds.
     */
    public void download(String url, File dir, String name, int interval, DownloadListener listener) {
        Task task = new Task(url, new File(dir, name), interval, listener);
        synchronized (tasks) {
            tasks.add(task);
        }
        // The task is listed before it is started, so a cancelAll right after download already
        // reaches it.
        executor.execute(task);
    }

    /** Cancels every running download; each reports onCancel. */
    public void cancelAll() {
        synchronized (tasks) {
            for (Task task : tasks) {
                // A task still queued in the pool only gets its flag set here, and it posts
                // onCancel once it runs and reaches its check.
                task.cancel();
            }
            tasks.clear();
        }
    }
}
