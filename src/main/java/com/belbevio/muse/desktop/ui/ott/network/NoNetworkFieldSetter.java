/*
 * Stores an AppConfig3 in a NoNetworkDialogFragment's presenter, which its confirm handler later
 * calls.
 */
package com.belbevio.muse.desktop.ui.ott.network;

import com.belbevio.muse.desktop.AppConfig3;

public final class NoNetworkFieldSetter {
   public static void setPresenter(NoNetworkDialogFragment fragment, AppConfig3 presenter) {
      fragment.presenter = presenter;
   }
}
