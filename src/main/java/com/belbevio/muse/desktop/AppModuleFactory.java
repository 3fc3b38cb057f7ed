/*
 * Builds AppModule instances for Dagger. The factory holds one provider per dependency, and each
 * get() call reads those providers to make a new AppModule. Five values go into the constructor,
 * and three more are then set on fields through AppModuleInjector. The LoadingView2 provider is
 * wrapped in a DoubleCheck lazy, so that view is obtained only when the module first asks for it.
 * The static createAppModule and create methods let callers build an instance or a factory without
 * an existing factory object.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.ui.video.VideoController;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppModuleFactory implements Factory {
  /**
   * Providers are kept rather than their values, so each provideAppModule call asks them again.
   * Whether a call returns a new or a shared object depends on how each provider is scoped.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<MuseHttpService> museHttpServiceProvider;

  private final Provider<SystemCtrlManager> systemCtrlProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<AppHelper> appHelperProvider;

  private final Provider<PlaybackController> playbackControllerProvider;

  private final Provider<VideoController> videoControllerProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<LoadingView2> loadingViewProvider;

  public AppModuleFactory(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider, Provider<SystemCtrlManager> systemCtrlProvider,
      Provider<Database> databaseProvider, Provider<AppHelper> appHelperProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<VideoController> videoControllerProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<LoadingView2> loadingViewProvider) {
    this.applicationProvider = applicationProvider;
    this.museHttpServiceProvider = museHttpServiceProvider;
    this.systemCtrlProvider = systemCtrlProvider;
    this.databaseProvider = databaseProvider;
    this.appHelperProvider = appHelperProvider;
    this.playbackControllerProvider = playbackControllerProvider;
    this.videoControllerProvider = videoControllerProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.loadingViewProvider = loadingViewProvider;
  }

  @Override
  public Object get() {
    return provideAppModule();
  }

  public AppModule provideAppModule() {
    return createAppModule(applicationProvider, museHttpServiceProvider, systemCtrlProvider, databaseProvider, appHelperProvider, playbackControllerProvider, videoControllerProvider, appUpdateManagerProvider, loadingViewProvider);
  }

  public static AppModule createAppModule(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider, Provider<SystemCtrlManager> systemCtrlProvider,
      Provider<Database> databaseProvider, Provider<AppHelper> appHelperProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<VideoController> videoControllerProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<LoadingView2> loadingViewProvider) {
    // Constructor dependencies are resolved first. The injector calls below need an existing
    // instance to write into, so this order cannot be swapped.
    AppModule instance = new AppModule(applicationProvider.get(), museHttpServiceProvider.get(), systemCtrlProvider.get(), databaseProvider.get(), appHelperProvider.get());
    AppModuleInjector.injectInstallPresenter(instance, playbackControllerProvider.get());
    AppModuleInjector.injectVideoController(instance, videoControllerProvider.get());
    AppModuleInjector.injectUpdateManager(instance, appUpdateManagerProvider.get());
    // The LoadingView2 provider is not called here. DoubleCheck.lazy wraps it so that the first
    // get() on the Lazy calls it once and later calls return the cached view. The Lazy is stored
    // in the module's loadingViewProvider field.
    AppModuleInjector.injectDatabase(instance, DoubleCheck.lazy(loadingViewProvider));
    return instance;
  }

  /**
   * Stores the providers only. No provider is called until get() or provideAppModule runs.
   */
  public static AppModuleFactory create(Provider<Application> applicationProvider,
      Provider<MuseHttpService> museHttpServiceProvider, Provider<SystemCtrlManager> systemCtrlProvider,
      Provider<Database> databaseProvider, Provider<AppHelper> appHelperProvider,
      Provider<PlaybackController> playbackControllerProvider,
      Provider<VideoController> videoControllerProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<LoadingView2> loadingViewProvider) {
    return new AppModuleFactory(applicationProvider, museHttpServiceProvider, systemCtrlProvider, databaseProvider, appHelperProvider, playbackControllerProvider, videoControllerProvider, appUpdateManagerProvider, loadingViewProvider);
  }
}
