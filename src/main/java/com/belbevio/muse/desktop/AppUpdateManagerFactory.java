package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

/**
 * Holds six providers and constructs a new AppUpdateManager on every O00000Oo call.
 */
public final class AppUpdateManagerFactory implements bvh {
  private final cci<Application> applicationProvider;

  private final cci<Database> databaseProvider;

  private final cci<MuseHttpService> museHttpServiceProvider;

  private final cci<SystemCtrlManager> systemCtrlProvider;

  private final cci<AppHelper> appHelperProvider;

  private final cci<PlaylistRepository> playlistRepositoryProvider;

  public AppUpdateManagerFactory(cci<Application> applicationProvider,
      cci<Database> databaseProvider, cci<MuseHttpService> museHttpServiceProvider,
      cci<SystemCtrlManager> systemCtrlProvider, cci<AppHelper> appHelperProvider,
      cci<PlaylistRepository> playlistRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.museHttpServiceProvider = museHttpServiceProvider;
    this.systemCtrlProvider = systemCtrlProvider;
    this.appHelperProvider = appHelperProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public Object O00000Oo() {
    return provideAppUpdateManager();
  }

  public AppUpdateManager provideAppUpdateManager() {
    return createAppUpdateManager(applicationProvider, databaseProvider, museHttpServiceProvider, systemCtrlProvider, appHelperProvider, playlistRepositoryProvider);
  }

  public static AppUpdateManager createAppUpdateManager(cci<Application> applicationProvider,
      cci<Database> databaseProvider, cci<MuseHttpService> museHttpServiceProvider,
      cci<SystemCtrlManager> systemCtrlProvider, cci<AppHelper> appHelperProvider,
      cci<PlaylistRepository> playlistRepositoryProvider) {
    // Five dependencies are resolved immediately. playlistRepositoryProvider is not resolved here;
    // it is passed through bvg.O00000Oo, so AppUpdateManager receives the wrapper rather than a
    // PlaylistRepository.
    return new AppUpdateManager(applicationProvider.O00000Oo(), databaseProvider.O00000Oo(), museHttpServiceProvider.O00000Oo(), systemCtrlProvider.O00000Oo(), appHelperProvider.O00000Oo(), bvg.O00000Oo(playlistRepositoryProvider));
  }

  /**
   * Stores the providers only. No dependency is requested here.
   */
  public static AppUpdateManagerFactory create(cci<Application> applicationProvider,
      cci<Database> databaseProvider, cci<MuseHttpService> museHttpServiceProvider,
      cci<SystemCtrlManager> systemCtrlProvider, cci<AppHelper> appHelperProvider,
      cci<PlaylistRepository> playlistRepositoryProvider) {
    return new AppUpdateManagerFactory(applicationProvider, databaseProvider, museHttpServiceProvider, systemCtrlProvider, appHelperProvider, playlistRepositoryProvider);
  }
}
