/*
 * Writes injected dependencies straight into OttActivateFragment fields: the LoadingView2 goes to
 * presenter and the VideoController goes to qrPlayer.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import com.belbevio.muse.desktop.LoadingView2;
import com.belbevio.muse.desktop.ui.video.VideoController;

public final class OttActivateFragmentInjector {
  public static void injectPresenter(OttActivateFragment target, LoadingView2 presenter) {
    target.presenter = presenter;
  }

  public static void injectVideoEntry(OttActivateFragment target, VideoController videoEntry) {
    target.qrPlayer = videoEntry;
  }
}
