package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pkg;

import java.util.List;

/**
 * Download callbacks. Two kinds of downloads report through it: a file download of Downloader
 * (onStart, onProgress, onCompleted, onCancel, onError) and the app store's package downloads
 * (onAppListUpdate and the per-package states). Every callback is optional, so a listener
 * overrides the ones of the downloads it watches.
 */
public interface DownloadListener {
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

    /** The app store's package list changed. */
    default void onAppListUpdate(List<Pkg> pkgList) {
    }

    default void onWaiting(Pkg pkg) {
    }

    default void onDownloading(Pkg pkg) {
    }

    default void onInstalling(Pkg pkg) {
    }

    default void onSuccess(Pkg pkg) {
    }

    default void onFail(Pkg pkg) {
    }

    default void onCancel(Pkg pkg) {
    }
}
