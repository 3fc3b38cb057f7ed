/*
 * Lists the overall phases and failure causes that a network test run reports to the test dialog.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.networktest;

public enum NetworkTestState {
    WAITING,
    TESTING,
    OK,
    FAIL_NETWORK,
    FAIL_SERVER,
    FAIL_REPOSITORY_URL,
    FAIL_REPOSITORY_DOWNLOAD_THUNDER,
    FAIL_REPOSITORY_DOWNLOAD_ORIGJOY,
    FAIL_AI,
}
