/*
 * Static setters used by AppModuleFactory to write dependencies straight into AppModule's fields
 * after construction. Each one assigns a single field and does no checks, so a null argument is
 * stored as it is.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.ui.video.VideoController;
import dagger.Lazy;

public final class AppModuleInjector {
  public static void injectInstallPresenter(AppModule instance,
      PlaybackController playbackController) {
    instance.playbackController = playbackController;
  }

  public static void injectVideoController(AppModule instance, VideoController videoController) {
    instance.videoController = videoController;
  }

  public static void injectUpdateManager(AppModule instance, AppUpdateManager updateManager) {
    instance.updateManager = updateManager;
  }

  public static void injectDatabase(AppModule instance,
      Lazy<LoadingView2> loadingViewProvider) {
    instance.loadingViewProvider = loadingViewProvider;
  }
}
