package com.belbevio.muse.desktop;

/**
 * The answer of the user to UpgradeConfirmDialog.
 */
public interface UpgradeConfirmListener {

    void onConfirm();

    void onCancel();
}
