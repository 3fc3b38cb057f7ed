package com.belbevio.muse.desktop.ui.ott.setting.network.networktest;

/**
 * State of one row of the network test.
 */
public enum NetworkTestItemStatus {
    WAITING,
    TESTING,
    OK,
    FAIL,
}
