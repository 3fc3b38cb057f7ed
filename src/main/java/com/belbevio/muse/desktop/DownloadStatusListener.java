/*
 * Receives download start, percent or byte progress, a success path, or an error.
 */
package com.belbevio.muse.desktop;

public interface DownloadStatusListener {

    void onStart();

    void onSuccess(String path);

    void onProgressPercent(int progress);

    void onProgressBytes(long soFar, long total);

    void onError(String message);
}
