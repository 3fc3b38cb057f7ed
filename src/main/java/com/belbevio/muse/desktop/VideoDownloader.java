package com.belbevio.muse.desktop;

import android.app.Application;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Downloads the test media from the song server (MLS) that discovery found: a test video, kept on
 * the box and played over and over, and a test file downloaded again and again while the file test
 * runs (the age test counts the results). The server comes from onServerFound; without one,
 * a download fails at once. Listeners: DownloadListener (the age test), VideoListener (the room:
 * the test video and the sound effect) and one Listener (the local server: the server found or
 * lost).
 */
@Singleton
public class VideoDownloader {

    /** Paths of the test media on the song server. */
    static final String VIDEO_PATH = "/age-test/video.mp4";
    static final String FILE_PATH = "/age-test/file.bin";
    static final String VIDEO_NAME = "age_test_video.mp4";
    static final String FILE_NAME = "age_test_file.bin";

    private final File dir;
    private final FileDownloader videoDownloader = new FileDownloader();
    private final FileDownloader fileDownloader = new FileDownloader();
    private final List<DownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private Listener listener;
    private volatile String serverUrl;
    private volatile boolean videoRunning;
    private volatile boolean fileTestRunning;
    private volatile String eq;
    private Disposable noServerFailure;

    /** How long a video download without a song server takes to fail. */
    static final long NO_SERVER_FAILURE_MS = 5000;

    @Inject
    public VideoDownloader(Application application) {
        File base = application.getExternalFilesDir(null);
        dir = new File(base != null ? base : application.getFilesDir(), "age_test");
    }

    // ---- the song server ----

    /** Discovery found the song server; url is its base URL, "http://ip:port". */
    public void onServerFound(String url) {
        Logger2.info("VideoDownloader server found: %s", url);
        serverUrl = url;
        for (DownloadListener l : downloadListeners) {
            l.onServerInfo(getDetail());
        }
        if (listener != null) {
            listener.onServerFound(url);
        }
    }

    /** The song server left the LAN: the downloads stop. */
    public void onServerLost() {
        Logger2.info("VideoDownloader server lost");
        serverUrl = null;
        stop();
        videoDownloader.cancel();
        for (DownloadListener l : downloadListeners) {
            l.onServerInfo(getDetail());
        }
        if (listener != null) {
            listener.onServerLost();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The song server's base URL, or an empty text while none is known. */
    public String getDetail() {
        String url = serverUrl;
        return url != null ? url : "";
    }

    // ---- listeners ----

    public void addListener(DownloadListener listener) {
        if (listener != null && !downloadListeners.contains(listener)) {
            downloadListeners.add(listener);
        }
    }

    public void addListener(VideoListener listener) {
        if (listener != null && !videoListeners.contains(listener)) {
            videoListeners.add(listener);
        }
    }

    // ---- the downloads ----

    /** The path the test video is kept at (it may not be downloaded yet). */
    public String getStatusText() {
        return new File(dir, VIDEO_NAME).getPath();
    }

    /**
     * Starts over: drops the listeners of an earlier run and the downloaded test media, so the
     * next start downloads them again.
     */
    public void refresh() {
        stop();
        videoDownloader.cancel();
        if (noServerFailure != null) {
            noServerFailure.dispose();
        }
        videoRunning = false;
        downloadListeners.clear();
        new File(dir, VIDEO_NAME).delete();
        new File(dir, FILE_NAME).delete();
    }

    /**
     * Downloads the test video when it is not on the box yet (a video already there counts as
     * downloaded), and runs the file test.
     */
    public void start() {
        File video = new File(dir, VIDEO_NAME);
        if (video.exists()) {
            onVideoDone(video.getPath());
        } else if (!videoRunning) {
            downloadVideo();
        }
        if (!fileTestRunning) {
            fileTestRunning = true;
            downloadFile();
        }
    }

    /** Stops the file test and cancels the test file being downloaded. */
    public void stop() {
        fileTestRunning = false;
        fileDownloader.cancel();
    }

    /**
     * The sound effect of the room changed: it is kept and the video listeners are told.
     */
    public void applyEq(String eq) {
        this.eq = eq;
        Logger2.info("VideoDownloader eq: %s", eq);
        for (VideoListener l : videoListeners) {
            l.onEqApplied(eq);
        }
    }

    /** The sound effect last applied, or null. */
    public String getEq() {
        return eq;
    }

    private void downloadVideo() {
        String url = serverUrl;
        if (url == null) {
            // Told on a worker thread after the time a connection attempt takes, as a download
            // error is: a listener that retries at once (the age test) retries at that pace
            // instead of calling itself again.
            videoRunning = true;
            noServerFailure = Observable.timer(NO_SERVER_FAILURE_MS, TimeUnit.MILLISECONDS)
                    .subscribe(t -> {
                        videoRunning = false;
                        onVideoFailed("no song server");
                    }, Logger2::error);
            return;
        }
        videoRunning = true;
        videoDownloader.download(url + VIDEO_PATH, dir, VIDEO_NAME, new FileDownloadListener() {
            @Override
            public void onStart(long soFar, long total) {
                Logger2.info("VideoDownloader video start %d/%d", soFar, total);
            }

            @Override
            public void onProgress(long soFar, long total, String speed) {
                Logger2.debug("VideoDownloader video %d/%d %s", soFar, total, speed);
            }

            @Override
            public void onSuccess(String path) {
                videoRunning = false;
                onVideoDone(path);
            }

            @Override
            public void onCancel() {
                videoRunning = false;
            }

            @Override
            public void onError(String error) {
                videoRunning = false;
                onVideoFailed(error);
            }
        });
    }

    private void onVideoDone(String path) {
        for (DownloadListener l : downloadListeners) {
            l.onVideoDownloadSuccess();
        }
        for (VideoListener l : videoListeners) {
            l.onVideoReady(path);
        }
    }

    private void onVideoFailed(String message) {
        for (DownloadListener l : downloadListeners) {
            l.onVideoDownloadError(message);
        }
        for (VideoListener l : videoListeners) {
            l.onVideoError(message);
        }
    }

    /** One round of the file test; the next round starts when this one ended while it runs. */
    private void downloadFile() {
        String url = serverUrl;
        if (url == null) {
            fileTestRunning = false;
            for (DownloadListener l : downloadListeners) {
                l.onFileDownloadError("no song server");
            }
            return;
        }
        fileDownloader.download(url + FILE_PATH, dir, FILE_NAME, new FileDownloadListener() {
            @Override
            public void onStart(long soFar, long total) {
                Logger2.debug("VideoDownloader file start %d/%d", soFar, total);
            }

            @Override
            public void onProgress(long soFar, long total, String speed) {
                Logger2.debug("VideoDownloader file %d/%d %s", soFar, total, speed);
            }

            @Override
            public void onSuccess(String path) {
                // Each round downloads the whole file again.
                new File(path).delete();
                for (DownloadListener l : downloadListeners) {
                    l.onFileDownloadSuccess();
                }
                next();
            }

            @Override
            public void onCancel() {
                Logger2.info("VideoDownloader file test stopped");
            }

            @Override
            public void onError(String error) {
                for (DownloadListener l : downloadListeners) {
                    l.onFileDownloadError(error);
                }
                next();
            }

            private void next() {
                if (fileTestRunning) {
                    downloadFile();
                }
            }
        });
    }

    /** The age test's side: the server and the results of both tests. */
    public interface DownloadListener {
        void onServerInfo(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadError(String message);

        void onFileDownloadSuccess();

        void onFileDownloadError(String message);
    }

    /** The room's side: the test video and the sound effect. */
    public interface VideoListener {
        void onVideoReady(String path);

        void onVideoError(String message);

        void onEqApplied(String eq);
    }

    /** The local server's side: the song server found or lost. */
    public interface Listener {
        void onServerFound(String url);

        void onServerLost();
    }
}
