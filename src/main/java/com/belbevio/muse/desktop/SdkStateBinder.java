/*
 * Static helpers that write collaborators straight into fields of an UpgradeManager: the HTTP
 * service, JSON parser, a lazily resolved SignatureVerifier and the SystemCtrlManager. The four
 * safedk overloads do the assignment, picked by argument type at compile time, and each bind
 * method only forwards to the matching overload. Each call overwrites the field, so the last value
 * bound wins.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import dagger.Lazy;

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

    /**
     * The Lazy wrapper is stored as it is, so no SignatureVerifier is obtained here, only when get
     * is called on it.
     */
    public static void safedk(UpgradeManager upgradeManager, Lazy<SignatureVerifier> dependencyProvider) {
        upgradeManager.dependencyProvider = dependencyProvider;
    }

    public static void bindSession(UpgradeManager upgradeManager, MuseHttpService muse) {
        safedk(upgradeManager, muse);
    }

    public static void bindSessionCallback(UpgradeManager upgradeManager, Lazy<SignatureVerifier> dependencyProvider) {
        safedk(upgradeManager, dependencyProvider);
    }

    public static void bindSystemHandler(UpgradeManager upgradeManager, SystemCtrlManager systemCtrlManager) {
        safedk(upgradeManager, systemCtrlManager);
    }

    public static void bindSessionRequest(UpgradeManager upgradeManager, JsonParser formatter) {
        safedk(upgradeManager, formatter);
    }
}
