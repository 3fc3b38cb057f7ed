/*
 * Static setters that place each dependency into a package-visible field of an OttLaunchFragment.
 * The setter names do not match the fields: setDatabaseHelper fills forceExitStore, setDataSource
 * fills systemInputChecker and setResultCallback fills errorCodeFormatter, so trace a dependency
 * by its field name.
 */
package com.belbevio.muse.desktop.ui.ott.launch;

import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.DeviceRepository;
import com.belbevio.muse.desktop.PresentationManager;
import com.belbevio.muse.desktop.SystemInputChecker;
import com.belbevio.muse.desktop.VodStateHolder;
import dagger.Lazy;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

public final class OttLaunchFragmentInjector {

  public static void setStartCallback(OttLaunchFragment instance,
      Lazy<DeviceRepository> startupRepositoryProvider) {
    // The Lazy wrapper defers building the repository until get() is first called on it, unlike
    // the directly injected setters below.
    instance.startupRepositoryProvider = startupRepositoryProvider;
  }

  public static void setStopCallback(OttLaunchFragment instance,
      Lazy<VodStateHolder> themeRepositoryProvider) {
    instance.themeRepositoryProvider = themeRepositoryProvider;
  }

  public static void setPlaybackListener(OttLaunchFragment instance,
      PresentationManager statusDisplay) {
    instance.statusDisplay = statusDisplay;
  }

  public static void setTsService(OttLaunchFragment instance, SystemCtrlManager tsService) {
    instance.tsService = tsService;
  }

  public static void setDataSource(OttLaunchFragment instance, SystemInputChecker dataSource) {
    instance.systemInputChecker = dataSource;
  }

  public static void setDatabaseHelper(OttLaunchFragment instance, Database databaseHelper) {
    instance.forceExitStore = databaseHelper;
  }

  public static void setResultCallback(OttLaunchFragment instance,
      ConfigResponse2 errorCodeFormatter) {
    instance.errorCodeFormatter = errorCodeFormatter;
  }
}
