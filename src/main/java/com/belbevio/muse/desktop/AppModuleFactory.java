package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.ui.video.VideoController;

/**
 * Builds AppModule from nine providers. The factory only stores them, and each O00000Oo call
 * constructs a fresh AppModule.
 */
public final class AppModuleFactory implements bvh {
  private final cci<Application> applicationProvider;

  private final cci<MuseHttpService> museHttpServiceProvider;

  private final cci<SystemCtrlManager> systemCtrlProvider;

  private final cci<Database> databaseProvider;

  private final cci<AppHelper> appHelperProvider;

  private final cci<PlaybackController> playbackControllerProvider;

  private final cci<VideoController> videoControllerProvider;

  private final cci<AppUpdateManager> appUpdateManagerProvider;

  private final cci<LoadingView2> loadingViewProvider;

  public AppModuleFactory(cci<Application> applicationProvider,
      cci<MuseHttpService> museHttpServiceProvider, cci<SystemCtrlManager> systemCtrlProvider,
      cci<Database> databaseProvider, cci<AppHelper> appHelperProvider,
      cci<PlaybackController> playbackControllerProvider,
      cci<VideoController> videoControllerProvider,
      cci<AppUpdateManager> appUpdateManagerProvider,
      cci<LoadingView2> loadingViewProvider) {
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
  public Object O00000Oo() {
    return provideAppModule();
  }

  /**
   * Uses the providers captured at construction. Nothing is cached between calls.
   */
  public AppModule provideAppModule() {
    return createAppModule(applicationProvider, museHttpServiceProvider, systemCtrlProvider, databaseProvider, appHelperProvider, playbackControllerProvider, videoControllerProvider, appUpdateManagerProvider, loadingViewProvider);
  }

  public static AppModule createAppModule(cci<Application> applicationProvider,
      cci<MuseHttpService> museHttpServiceProvider, cci<SystemCtrlManager> systemCtrlProvider,
      cci<Database> databaseProvider, cci<AppHelper> appHelperProvider,
      cci<PlaybackController> playbackControllerProvider,
      cci<VideoController> videoControllerProvider,
      cci<AppUpdateManager> appUpdateManagerProvider,
      cci<LoadingView2> loadingViewProvider) {
    // The first five dependencies go through the constructor. The three fields injected below are
    // still unset while the AppModule constructor runs, so that constructor must not use them.
    AppModule instance = new AppModule(applicationProvider.O00000Oo(), museHttpServiceProvider.O00000Oo(), systemCtrlProvider.O00000Oo(), databaseProvider.O00000Oo(), appHelperProvider.O00000Oo());
    AppModuleInjector.injectInstallPresenter(instance, playbackControllerProvider.O00000Oo());
    AppModuleInjector.injectVideoController(instance, videoControllerProvider.O00000Oo());
    AppModuleInjector.injectUpdateManager(instance, appUpdateManagerProvider.O00000Oo());
    // This sets loadingViewProvider, whatever the injector method is called. The provider is not
    // resolved here; it is passed through bvg.O00000Oo and stored as a buv.
    AppModuleInjector.injectDatabase(instance, bvg.O00000Oo(loadingViewProvider));
    return instance;
  }

  /**
   * Only stores the providers. No dependency is requested until O00000Oo or provideAppModule is
   * called.
   */
  public static AppModuleFactory create(cci<Application> applicationProvider,
      cci<MuseHttpService> museHttpServiceProvider, cci<SystemCtrlManager> systemCtrlProvider,
      cci<Database> databaseProvider, cci<AppHelper> appHelperProvider,
      cci<PlaybackController> playbackControllerProvider,
      cci<VideoController> videoControllerProvider,
      cci<AppUpdateManager> appUpdateManagerProvider,
      cci<LoadingView2> loadingViewProvider) {
    return new AppModuleFactory(applicationProvider, museHttpServiceProvider, systemCtrlProvider, databaseProvider, appHelperProvider, playbackControllerProvider, videoControllerProvider, appUpdateManagerProvider, loadingViewProvider);
  }
}
