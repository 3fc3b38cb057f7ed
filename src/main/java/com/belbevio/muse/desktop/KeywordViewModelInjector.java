/*
 * Sets the MobileQrcodeViewModel field of a KeywordViewModel after it is constructed.
 */
package com.belbevio.muse.desktop;

public final class KeywordViewModelInjector {
  public static void injectRepository(KeywordViewModel instance,
      MobileQrcodeViewModel mobileQrcodeViewModel) {
    instance.repository = mobileQrcodeViewModel;
  }
}
