package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import dagger.Lazy;

/**
 * Each overload assigns one UpgradeManager field, chosen by the argument's static type; passing
 * null clears that field.
 */
public final class SdkStateBinder {
    public static void safedk(UpgradeManager upgradeManager, SystemCtrlManager newInstance) {
        upgradeManager.systemCtrlManager = newInstance;
    }

    public static void safedk(UpgradeManager upgradeManager, MuseHttpService muse) {
        upgradeManager.api = muse;
    }

    public static void safedk(UpgradeManager upgradeManager, JsonParser formatter) {
        upgradeManager.formatter = formatter;
    }

    public static void safedk(UpgradeManager upgradeManager, Lazy<UpgradeDependency> dependencyProvider) {
        upgradeManager.dependencyProvider = dependencyProvider;
    }
}
