/*
 * Field injection for OttRechargeFragment: each static method assigns one dependency directly to
 * one fragment field, so the calls can run in any order and a repeated call simply overwrites. The
 * AppConfig3 lands in rechargeDialogHelper and the VideoController in playerController, while
 * viewPoolProvider and agreementManager keep their own names.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.ui.video.VideoController;

public final class OttRechargeFragmentInjector {
  public static void injectNavigator(OttRechargeFragment target, AppConfig3 navigator) {
    target.rechargeDialogHelper = navigator;
  }

  public static void injectViewPoolProvider(OttRechargeFragment target,
      FragmentPresenter viewPoolProvider) {
    target.viewPoolProvider = viewPoolProvider;
  }

  public static void injectVideoEntry(OttRechargeFragment target, VideoController videoEntry) {
    target.playerController = videoEntry;
  }

  public static void injectAgreementManager(OttRechargeFragment target, LoadingView2 agreementManager) {
    target.agreementManager = agreementManager;
  }
}
