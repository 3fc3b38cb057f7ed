/*
 * Assigns the three package-private dependencies of OttHostServerIpSettingFragment: the preference
 * store, the HTTP service and the loading view. Each method is a plain field assignment, so all
 * must run before initData or the confirm handler uses these fields.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.hostserverip;

import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.MuseHttpService;
import com.belbevio.muse.desktop.db.Database;

public final class FragmentFieldInjector
{

    public static void injectPreferences(OttHostServerIpSettingFragment fragment, Database preferenceStore)
    {
        fragment.preferenceStore = preferenceStore;
    }

    public static void injectHostIpService(OttHostServerIpSettingFragment fragment, MuseHttpService hostIpService)
    {
        fragment.hostIpService = hostIpService;
    }

    public static void injectLoadingView(OttHostServerIpSettingFragment fragment, LoadingView2 loadingView)
    {
        fragment.loadingView = loadingView;
    }
}
