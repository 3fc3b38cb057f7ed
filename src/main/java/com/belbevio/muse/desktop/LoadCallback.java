package com.belbevio.muse.desktop;

/**
 * A LoadStateListener under the names the view models use: start, complete and failed of the
 * first page of a paged source.
 */
public abstract class LoadCallback implements LoadStateListener {

    public abstract void onLoadStart();

    public abstract void onLoadComplete();

    public abstract void onLoadFailed();

    @Override
    public void onLoading() {
        onLoadStart();
    }

    @Override
    public void onLoaded() {
        onLoadComplete();
    }

    @Override
    public void onFailed() {
        onLoadFailed();
    }
}
