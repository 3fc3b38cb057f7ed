/*
 * Downloads one file through OkDownload and passes the task's callbacks on to a
 * FileDownloadListener. download first cancels any task still held, makes the target folder, then
 * builds, stores and enqueues a new task. taskEnd clears the stored task only when it is the one
 * ending, so the late end of a replaced task leaves the new one in place, and cancel stops
 * whatever is stored.
 */
package com.belbevio.muse.desktop;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

/**
 * Downloads one file at a time with OkDownload (resuming a partial file left in the same place).
 * Starting a new download cancels the one running.
 */
public class FileDownloader {
    private DownloadTask task;

    public void download(String url, File dir, String fileName, final FileDownloadListener listener) {
        cancel();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // With setPassIfAlreadyCompleted(false) a file that is already complete is fetched again
        // instead of being reported done at once, and progress callbacks come at most once a
        // second.
        DownloadTask current = new DownloadTask.Builder(url, dir)
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(1000)
                .setPassIfAlreadyCompleted(false)
                .build();
        task = current;
        final SpeedCalculator speedCalculator = new SpeedCalculator();
        current.enqueue(new DownloadListener1() {
            // Byte offset seen at the last callback, so each progress call feeds only the newly
            // arrived bytes to the speed calculator: offsets 1000 then 5000 count 4000 bytes.
            private long lastOffset;

            @Override
            public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
                Logger2.d("FileDownloader start %s -> %s", task.getUrl(), fileName);
            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {
                Logger2.d("FileDownloader retry: %s", cause);
            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                // Starting from the connected offset, not zero, keeps the bytes already on disk
                // from a resumed download out of the first speed reading.
                lastOffset = currentOffset;
                speedCalculator.reset();
                if (listener != null) {
                    listener.onStart(currentOffset, totalLength);
                }
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                speedCalculator.downloading(currentOffset - lastOffset);
                lastOffset = currentOffset;
                if (listener != null) {
                    listener.onProgress(currentOffset, totalLength, speedCalculator.speed());
                }
            }

            @Override
            public void taskEnd(DownloadTask endTask, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
                // The field may already hold a newer task started by a later download call; only
                // the task that is ending is cleared.
                if (task == endTask) {
                    task = null;
                }
                speedCalculator.endTask();
                if (listener == null) {
                    return;
                }
                if (cause == EndCause.COMPLETED) {
                    File file = endTask.getFile();
                    // When the task gives no file, the path is rebuilt from the folder and file
                    // name it was given.
                    listener.onSuccess(file != null ? file.getPath() : new File(dir, fileName).getPath());
                } else if (cause == EndCause.CANCELED) {
                    listener.onCancel();
                } else {
                    // The error text is the exception's message, or the end cause itself when
                    // there is no exception.
                    listener.onError(realCause != null ? String.valueOf(realCause.getMessage()) : String.valueOf(cause));
                }
            }
        });
    }

    /**
     * Stops the running download, if any; its listener gets onCancel.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
