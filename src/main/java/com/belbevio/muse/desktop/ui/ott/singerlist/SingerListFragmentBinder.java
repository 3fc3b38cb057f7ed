/*
 * Sets OttSingerListFragment's package-private settingsStore field from a class in the same
 * package.
 */
package com.belbevio.muse.desktop.ui.ott.singerlist;

import com.belbevio.muse.desktop.SettingsStore;

public final class SingerListFragmentBinder {
  public static void bind(OttSingerListFragment fragment, SettingsStore store) {
    fragment.settingsStore = store;
  }
}
