package com.belbevio.muse.desktop.common.view.gridpager.indicator;

/**
 * A page indicator over a paged grid: told when the visible page changed and when the grid's
 * scrolling state changed.
 */
public interface PageIndicator {

    void onPageChanged(int position);

    void onPageScrollStateChanged(int state);
}
