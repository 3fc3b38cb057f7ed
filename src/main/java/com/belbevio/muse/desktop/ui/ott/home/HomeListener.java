package com.belbevio.muse.desktop.ui.ott.home;

/**
 * What a home pager page tells the main page that hosts it: it was built, and it came on screen
 * or left it.
 */
public interface HomeListener {

    void onHomeCreated();

    void onHomeShown();

    void onHomeHidden();
}
