package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Guards the operations of the main pages (ordering, installing): they are blocked while the room
 * is locked or the box is disabled by the cloud, and the user is told why. Also keeps whether the
 * main page is on screen.
 */
public class MainHelper {
    private final Application application;
    private final VodStateHolder vodState;
    private final SettingsStore settingsStore;
    private final AppSettingsManager appSettings;
    private final AppConfig3 navigator;
    private boolean visible;

    public MainHelper(Application application, VodStateHolder vodState, SettingsStore settingsStore,
                      AppSettingsManager appSettings, AppConfig3 navigator) {
        this.application = application;
        this.vodState = vodState;
        this.settingsStore = settingsStore;
        this.appSettings = appSettings;
        this.navigator = navigator;
    }

    /**
     * True when the operation must not go on; the reason is shown.
     */
    public boolean isBlocked() {
        if (vodState != null && vodState.isLocked()) {
            ToastUtils.show(application, com.huiaichang.sdm.desktoq.R.string.room_locked_hint);
            return true;
        }
        if (appSettings != null && appSettings.isBoxDisabled()) {
            ToastUtils.show(application, com.huiaichang.sdm.desktoq.R.string.box_disabled_hint);
            return true;
        }
        return false;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
