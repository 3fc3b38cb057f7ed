/*
 * Static injection setters for TraditionMainFragment: each method writes one dependency straight
 * into a fragment field and overwrites any earlier value. assignSecondaryPanel and
 * assignDeviceStateStore take the same PackageRepository type but fill different fields, so
 * callers must pick the right one.
 */
package com.belbevio.muse.desktop.ui.tradition.main;

import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.LanguageManager;
import com.belbevio.muse.desktop.PackageRepository;

public final class TraditionMainFragmentBinder {
    public static void assignPrimaryPanel(TraditionMainFragment fragment, LanguageManager helper) {
        fragment.languageHelper = helper;
    }

    public static void assignSecondaryPanel(TraditionMainFragment fragment, PackageRepository repository) {
        fragment.packageRepository = repository;
    }

    public static void assignPageRouter(TraditionMainFragment fragment, AppConfig3 navigator) {
        fragment.pageRouter = navigator;
    }

    public static void assignDeviceStateStore(TraditionMainFragment fragment, PackageRepository repository) {
        fragment.deviceStateStore = repository;
    }
}
