/*
 * Static setters that give an OttAddPubPlayFragment its FragmentPresenter and PlayerViewModel by
 * assigning its fields directly; a later call replaces the earlier value.
 */
package com.belbevio.muse.desktop.ui.ott.setting.pubplay;

import com.belbevio.muse.desktop.FragmentPresenter;
import com.belbevio.muse.desktop.PlayerViewModel;

public final class AddPubPlayFragmentBinder {
    public static void bindPresenter(OttAddPubPlayFragment fragment, FragmentPresenter repository) {
        fragment.repository = repository;
    }

    public static void bindNavigator(OttAddPubPlayFragment fragment, PlayerViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
