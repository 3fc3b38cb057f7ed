/*
 * Stores the given AppConfig3 in the navigator field of the given VipExperienceFragment, without
 * any checks.
 */
package com.belbevio.muse.desktop.ui.ott.license;

import com.belbevio.muse.desktop.AppConfig3;

public final class VipExperienceFieldSetter {
   public static void setPresenter(VipExperienceFragment fragment, AppConfig3 navigator) {
      fragment.navigator = navigator;
   }
}
