package com.belbevio.muse.desktop;

/**
 * Overwrites the view model's package-private qrcodeSource field after construction.
 */
public final class MobileQrcodeViewModelInjector {
  public static void injectSource(MobileQrcodeViewModel instance, Repository source) {
    instance.qrcodeSource = source;
  }
}
