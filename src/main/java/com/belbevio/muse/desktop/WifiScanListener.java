package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.WifiResult;

import java.util.List;

/**
 * Receives the Wi-Fi scan results of SsidFormatter, on the main thread.
 */
public interface WifiScanListener {
    void onScanResult(List<WifiResult> wifiResults);

    /** The scan could not run; error is a message for the user, or empty. */
    void onScanError(String error);
}
