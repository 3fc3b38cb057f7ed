/*
 * Static setters that fill AppStoreFragment's package-private dependency fields, one field each.
 * Each one only assigns the value, with no null check, so it must run before the fragment first
 * uses that field.
 */
package com.belbevio.muse.desktop.ui.ott.appstore;

import com.belbevio.muse.desktop.MainHelper;
import com.belbevio.muse.desktop.PresentationManager;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

public final class AppStoreFragmentInjector {


    // region 普通注入
    public static void injectSystemService(AppStoreFragment appStoreFragment, SystemCtrlManager SystemCtrlManager) {
        appStoreFragment.systemService = SystemCtrlManager;
    }

    public static void injectAppStoreController(AppStoreFragment appStoreFragment, PresentationManager presentationManager) {
        appStoreFragment.appStoreController = presentationManager;
    }

    public static void injectOperationGuard(AppStoreFragment appStoreFragment, MainHelper mainHelper) {
        appStoreFragment.operationGuard = mainHelper;
    }
    // endregion
}
