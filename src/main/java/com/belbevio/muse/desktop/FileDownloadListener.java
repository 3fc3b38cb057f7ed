package com.belbevio.muse.desktop;

/**
 * What FileDownloader reports about one download. Calls arrive on the main thread.
 */
public interface FileDownloadListener {

    /**
     * The connection is made: soFar bytes are already on disk (a resumed download), of total.
     */
    void onStart(long soFar, long total);

    /**
     * speed is a readable rate such as "1.2 MB/s".
     */
    void onProgress(long soFar, long total, String speed);

    /**
     * The whole file is written at path.
     */
    void onSuccess(String path);

    void onCancel();

    void onError(String error);
}
