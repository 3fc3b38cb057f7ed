/*
 * Sets the two manager fields the fragment uses to choose its ethernet path; both must be set
 * before the fragment's initLazy runs isDhcpEnabled.
 */
package com.belbevio.muse.desktop.ui.ott.setting.network.ethernet;

import com.belbevio.muse.desktop.PlayerManager;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;

public final class OttEthernetFragmentInjector {
  public static void injectInsetsProvider(OttEthernetFragment target,
      PlayerManager insetsProvider) {
    target.insetsProvider = insetsProvider;
  }

  public static void injectNetworkManager(OttEthernetFragment target,
      SystemCtrlManager networkManager) {
    target.networkManager = networkManager;
  }
}
