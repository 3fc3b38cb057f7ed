package com.belbevio.muse.desktop;

/**
 * Download callbacks. Two kinds of downloads report through it: a file download of Downloader
 * (onStart, onProgress, onCompleted, onCancel, onError) and the app store's package downloads
 * (onAppListUpdate and the per-package states, from PkgItem). Every callback is optional, so a
 * listener overrides the ones of the downloads it watches.
 */
public interface DownloadListener extends PkgItem {
    /** A file download began; soFar bytes are already there of total (-1 if unknown). */
    default void onStart(long soFar, long total) {
    }

    /** Periodic progress of a file download, with the speed as text such as "12.5 KB/s". */
    default void onProgress(long soFar, long total, String speed) {
    }

    /** The file download finished; path is the downloaded file. */
    default void onCompleted(String path) {
    }

    /** The file download was cancelled. */
    default void onCancel() {
    }

    /** The file download failed. */
    default void onError(String error) {
    }
}
