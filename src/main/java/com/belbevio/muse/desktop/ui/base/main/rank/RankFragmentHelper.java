/*
 * Sets a RankFragment's public presenter field from outside, because the fragment does not assign
 * it itself.
 */
package com.belbevio.muse.desktop.ui.base.main.rank;

import com.belbevio.muse.desktop.FragmentPresenter;

public final class RankFragmentHelper {

    public static void setPresenter(RankFragment target, FragmentPresenter presenter) {
        target.presenter = presenter;
    }
}
