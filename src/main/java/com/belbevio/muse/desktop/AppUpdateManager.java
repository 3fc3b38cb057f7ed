package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

import dagger.Lazy;

/**
 * Starts the upgrade check for this app or for one of the inner apps (AppModule); the check itself
 * runs in the upgrade service that AppHelper asks.
 */
public class AppUpdateManager {

    private final Application application;
    private final Database database;
    private final MuseHttpService httpService;
    private final SystemCtrlManager systemCtrlManager;
    private final AppHelper appHelper;
    private final Lazy<PlaylistRepository> playlistRepository;

    public AppUpdateManager(Application application, Database database, MuseHttpService httpService,
                            SystemCtrlManager systemCtrlManager, AppHelper appHelper,
                            Lazy<PlaylistRepository> playlistRepository) {
        this.application = application;
        this.database = database;
        this.httpService = httpService;
        this.systemCtrlManager = systemCtrlManager;
        this.appHelper = appHelper;
        this.playlistRepository = playlistRepository;
    }

    /**
     * Checks for an upgrade of this app; manual checks tell the user when there is none.
     */
    public void checkUpdate(boolean manual) {
        checkUpdate(manual, application.getPackageName());
    }

    public void checkUpdate(boolean manual, String packageName) {
        Logger2.info("AppUpdateManager checkUpdate %s manual: %s", packageName, manual);
        appHelper.checkUpgrade(manual, packageName);
    }
}
