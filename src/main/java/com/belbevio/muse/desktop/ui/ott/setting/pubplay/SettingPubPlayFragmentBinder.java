/*
 * Static setters that inject a FragmentPresenter, a PlayerViewModel and an AppConfig3 into an
 * OttSettingPubPlayFragment by assigning its fields. The three calls are independent of one
 * another, and each one replaces any earlier value.
 */
package com.belbevio.muse.desktop.ui.ott.setting.pubplay;

import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.PlayerViewModel;

public final class SettingPubPlayFragmentBinder {
    public static void bindPresenter(OttSettingPubPlayFragment fragment, FragmentPresenter repository) {
        fragment.repository = repository;
    }

    public static void bindNavigator(OttSettingPubPlayFragment fragment, PlayerViewModel viewModel) {
        fragment.viewModel = viewModel;
    }

    public static void bindController(OttSettingPubPlayFragment fragment, AppConfig3 manager) {
        fragment.manager = manager;
    }
}
