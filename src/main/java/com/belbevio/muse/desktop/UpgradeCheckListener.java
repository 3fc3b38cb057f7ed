package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pack;

/**
 * The answer to UpgradeManager.checkManual, on the main thread.
 */
public interface UpgradeCheckListener {

    /**
     * The running version is the newest.
     */
    void onNoUpgrade();

    /**
     * A newer pack exists.
     */
    void onUpgrade(Pack data);

    void onError(String error);
}
