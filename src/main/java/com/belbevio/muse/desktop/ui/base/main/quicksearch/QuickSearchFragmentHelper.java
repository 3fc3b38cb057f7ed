/*
 * Sets a QuickSearchFragment's public presenter field from outside, because the fragment does not
 * assign it itself.
 */
package com.belbevio.muse.desktop.ui.base.main.quicksearch;

import com.belbevio.muse.desktop.FragmentPresenter;

public final class QuickSearchFragmentHelper {

    public static void setPresenter(QuickSearchFragment target, FragmentPresenter presenter) {
        target.presenter = presenter;
    }
}
