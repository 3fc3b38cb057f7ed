/*
 * Stores the given AppConfig3 in the presenter field of an OttGiftCodeExchangeFragment,
 * overwriting any earlier value.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import com.belbevio.muse.desktop.AppConfig3;

public final class OttGiftCodeExchangeFragmentInjector {
  public static void injectNavigator(OttGiftCodeExchangeFragment target, AppConfig3 navigator) {
    target.presenter = navigator;
  }
}
