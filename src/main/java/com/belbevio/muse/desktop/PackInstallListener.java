/*
 * Receives install start, a Pack result, or a failure message.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.Pack;

public interface PackInstallListener {

    void onStart();

    void onPack(Pack pack);

    void onFailure(String message);

}
