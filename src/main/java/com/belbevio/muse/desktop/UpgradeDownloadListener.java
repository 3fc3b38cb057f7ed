package com.belbevio.muse.desktop;

/**
 * What UpgradeManager.download reports about an upgrade package.
 */
public interface UpgradeDownloadListener {

    void onProgress(long soFarBytes, long totalBytes);

    /**
     * The download failed and starts again; retryTimes counts the attempts so far.
     */
    void onRetry(int retryTimes);

    /**
     * The APK is complete and verified at fileName (a full path), ready to install.
     */
    void onInstall(String fileName);

    void onError(String error);

    void onCancel();
}
