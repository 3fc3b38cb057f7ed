package com.belbevio.muse.desktop.ui.base.main.songlist;

import com.belbevio.muse.desktop.FragmentPresenter;

/**
 * @description 片段绑定
 */

public final class SongListFragmentBinder {

    /**
     * @param session  要注入的 presenter
     * @param instance 当前片段
     */
    public static void bindPresenter(SongListFragment instance, FragmentPresenter session) {
        // Overwrites any earlier presenter without a null check.
        instance.presenter = session;
    }
}
