package com.belbevio.muse.desktop;

/**
 * Told by a paged data source when its first page starts loading, has loaded, or failed. An OK
 * but empty first page counts as failed.
 */
public interface LoadStateListener {

    void onLoading();

    void onLoaded();

    void onFailed();
}
