package com.belbevio.muse.desktop.ui.ott.home;

/**
 * Told by the home pager page when it comes on screen or leaves it, so the main page can show or
 * hide what belongs to the home page.
 */
public interface PagerListener {

    void onPageVisibilityChanged(boolean visible);
}
