/*
 * Static overloads, each storing one dependency into a MainFragment field, with the overload
 * picked by the argument's compile-time type. A caller runs one per dependency before the fragment
 * reads the field. Field names often differ from type names, for example an AppInfoReporter goes
 * into effectorController, so find the target field here rather than guessing it from the type.
 * VideoController and HardwareMuteController each fill two fields, so those pairs point at the
 * same object. The methods write the fields directly, so those MainFragment fields must be visible
 * inside this package.
 */
package com.belbevio.muse.desktop.ui.base.main;

import com.belbevio.muse.desktop.AccountManager;
import com.belbevio.muse.desktop.AppHelper;
import com.belbevio.muse.desktop.AppInfoReporter;
import com.belbevio.muse.desktop.AppSettingsManager;
import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.DeviceManager;
import com.belbevio.muse.desktop.DisplayController;
import com.belbevio.muse.desktop.FileReporter;
import com.belbevio.muse.desktop.HardwareMuteController;
import com.belbevio.muse.desktop.LightController;
import com.belbevio.muse.desktop.MainHelper;
import com.belbevio.muse.desktop.MainRouter;
import com.belbevio.muse.desktop.MuseVolumeManager;
import com.belbevio.muse.desktop.PlaybackController;
import dagger.Lazy;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.SongRecordManager;
import com.belbevio.muse.desktop.VodStateHolder;
import com.belbevio.muse.desktop.VolumeController;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.ui.video.VideoController;

/**
 * Final with only static methods, so it is never instantiated or subclassed.
 */
public final class MainFragmentBinder {

    public static void bindDependency(MainFragment mainFragment, DeviceManager deviceCommandSender) {
        // The DeviceManager is stored under the name commandSender, which is the name the
        // fragment's own code reads.
        mainFragment.commandSender = deviceCommandSender;
    }

    public static void bindDependency(MainFragment mainFragment, AppInfoReporter appInfoReporter) {
        mainFragment.effectorController = appInfoReporter;
    }

    public static void bindDependency(MainFragment mainFragment, AppSettingsManager appSettingsManager) {
        mainFragment.ticketManager = appSettingsManager;
    }

    public static void bindDependency(MainFragment mainFragment, AppHelper appHelper) {
        mainFragment.appHelper = appHelper;
    }

    public static void bindDependency(MainFragment mainFragment, VodStateHolder vodStateHolder) {
        mainFragment.roomStateManager = vodStateHolder;
    }

    public static void bindDependency(MainFragment mainFragment, AccountManager accountManager) {
        mainFragment.roomServiceController = accountManager;
    }

    public static void bindDependency(MainFragment mainFragment, VideoController videoController) {
        // One object serves both fields, so a change made through either field is seen through the
        // other.
        mainFragment.screenController = videoController;
        mainFragment.viewController = videoController;
    }

    public static void bindDependency(MainFragment mainFragment, MainRouter mainRouter) {
        // A MainRouter is stored in the screenshotHelper field.
        mainFragment.screenshotHelper = mainRouter;
    }

    public static void bindDependency(MainFragment mainFragment, MuseVolumeManager museVolumeManager) {
        mainFragment.volumeController = museVolumeManager;
    }

    public static void bindDependency(MainFragment mainFragment, PlaybackController playbackController) {
        mainFragment.playbackController = playbackController;
    }

    public static void bindDependency(MainFragment mainFragment, LightController lightController) {
        // A LightController is stored in roomStatusMapper, not in the fragment's lightController
        // field, which the HardwareMuteController overload fills.
        mainFragment.roomStatusMapper = lightController;
    }

    public static void bindDependency(MainFragment mainFragment, Lazy<ConfigResponse2> provider) {
        // The Lazy is stored without calling get(), so the ConfigResponse2 is only built when the
        // fragment first asks for it.
        mainFragment.errorMessageProvider = provider;
    }

    public static void bindDependency(MainFragment mainFragment, SettingsStore settingsStore) {
        mainFragment.opDataFactory = settingsStore;
    }

    /** The page navigator, for the pages and system screens the main page opens. */
    public static void bindDependency(MainFragment mainFragment, com.belbevio.muse.desktop.AppConfig3 navigator) {
        mainFragment.navigator = navigator;
    }

    public static void bindDependency(MainFragment mainFragment, SongRecordManager songRecordManager) {
        mainFragment.songRecordUploader = songRecordManager;
    }

    public static void bindDependency(MainFragment mainFragment, VolumeController volumeController) {
        // A VolumeController goes into aiLightController, while volumeController is filled by the
        // MuseVolumeManager overload.
        mainFragment.aiLightController = volumeController;
    }

    public static void bindDependency(MainFragment mainFragment, SystemCtrlManager systemCtrlManager) {
        mainFragment.systemController = systemCtrlManager;
    }

    public static void bindDependency(MainFragment mainFragment, FileReporter fileReporter) {
        mainFragment.fileReporter = fileReporter;
    }

    public static void bindDependency(MainFragment mainFragment, DisplayController displayController) {
        mainFragment.displayController = displayController;
    }

    public static void bindDependency(MainFragment mainFragment, HardwareMuteController hardwareMuteController) {
        // Both fields get the same HardwareMuteController object.
        mainFragment.lightController = hardwareMuteController;
        mainFragment.stateChecker = hardwareMuteController;
    }

    public static void bindDependency(MainFragment mainFragment, MainHelper mainHelper) {
        // The MainHelper is stored under the name orderGuard.
        mainFragment.orderGuard = mainHelper;
    }
}
