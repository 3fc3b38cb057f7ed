package com.belbevio.muse.desktop.common.view.gridpager.indicator;

/**
 * Listens to a page indicator: the newly selected page (from 0) and scroll state changes.
 */
public interface PageChangeListener extends PageIndicator {

    /**
     * Called by the indicator when another page is selected; hands it to onPageChanged.
     */
    default void onPageSelected(int position) {
        onPageChanged(position);
    }
}
