package com.belbevio.muse.desktop;

/**
 * The account of the box with the cloud: its licence. init asks the cloud for the current
 * licence once the main page is up, so the licence button and the checks behind it see it.
 */
public class UserAccountManager {
    private final SettingsStore licenseStore;

    public UserAccountManager(SettingsStore licenseStore) {
        this.licenseStore = licenseStore;
    }

    public void init() {
        Logger2.d("UserAccountManager init: refresh licence");
        licenseStore.refreshLicense();
    }
}
