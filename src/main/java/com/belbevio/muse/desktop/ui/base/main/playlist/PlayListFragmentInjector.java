/*
 * Assigns a FragmentPresenter to a PlayListFragment's public component field.
 */
package com.belbevio.muse.desktop.ui.base.main.playlist;

import com.belbevio.muse.desktop.FragmentPresenter;

public final class PlayListFragmentInjector {

    public static void setComponent(PlayListFragment fragment, FragmentPresenter component) {
        fragment.component = component;
    }

}
