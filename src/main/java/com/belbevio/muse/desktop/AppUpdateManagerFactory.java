/*
 * Dagger factory that creates a new AppUpdateManager on every get(). Five dependencies are read
 * from their providers at creation time. The PlaylistRepository provider is wrapped in a
 * DoubleCheck lazy instead, so the repository is obtained only when the manager first reads it and
 * is then cached for that manager.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppUpdateManagerFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<MuseHttpService> museHttpServiceProvider;

  private final Provider<SystemCtrlManager> systemCtrlProvider;

  private final Provider<AppHelper> appHelperProvider;

  /**
   * Kept as a provider rather than resolved eagerly, because createAppUpdateManager passes it on
   * as a Lazy instead of calling it.
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public AppUpdateManagerFactory(Provider<Application> applicationProvider,
      Provider<Database> databaseProvider, Provider<MuseHttpService> museHttpServiceProvider,
      Provider<SystemCtrlManager> systemCtrlProvider, Provider<AppHelper> appHelperProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.museHttpServiceProvider = museHttpServiceProvider;
    this.systemCtrlProvider = systemCtrlProvider;
    this.appHelperProvider = appHelperProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public Object get() {
    return provideAppUpdateManager();
  }

  public AppUpdateManager provideAppUpdateManager() {
    return createAppUpdateManager(applicationProvider, databaseProvider, museHttpServiceProvider, systemCtrlProvider, appHelperProvider, playlistRepositoryProvider);
  }

  public static AppUpdateManager createAppUpdateManager(Provider<Application> applicationProvider,
      Provider<Database> databaseProvider, Provider<MuseHttpService> museHttpServiceProvider,
      Provider<SystemCtrlManager> systemCtrlProvider, Provider<AppHelper> appHelperProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    // Each call creates a separate Lazy, so two managers built here do not share one cache. They
    // get the same repository only if the provider itself returns the same object.
    return new AppUpdateManager(applicationProvider.get(), databaseProvider.get(), museHttpServiceProvider.get(), systemCtrlProvider.get(), appHelperProvider.get(), DoubleCheck.lazy(playlistRepositoryProvider));
  }

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static AppUpdateManagerFactory create(Provider<Application> applicationProvider,
      Provider<Database> databaseProvider, Provider<MuseHttpService> museHttpServiceProvider,
      Provider<SystemCtrlManager> systemCtrlProvider, Provider<AppHelper> appHelperProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new AppUpdateManagerFactory(applicationProvider, databaseProvider, museHttpServiceProvider, systemCtrlProvider, appHelperProvider, playlistRepositoryProvider);
  }
}
