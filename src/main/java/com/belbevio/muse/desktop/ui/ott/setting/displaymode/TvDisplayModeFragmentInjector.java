/*
 * Assigns the fragment's package-private loadingView field, which the fragment itself never sets.
 */
package com.belbevio.muse.desktop.ui.ott.setting.displaymode;

import com.belbevio.muse.desktop.LoadingView2;

public final class TvDisplayModeFragmentInjector {
  public static void injectLoadingView(TvDisplayModeFragment target, LoadingView2 loadingView) {
    target.loadingView = loadingView;
  }
}
