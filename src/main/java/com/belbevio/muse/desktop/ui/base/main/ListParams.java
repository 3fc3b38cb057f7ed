package com.belbevio.muse.desktop.ui.base.main;

/**
 * How a list page is laid out: whether a tab bar sits above the list, how many rows a screen of
 * the list shows, and whether a click on a row plays at once (a click list).
 */
public class ListParams {
    private boolean tabBar;
    private int rowCount = 1;
    private boolean clickList;

    public boolean hasTabBar() {
        return tabBar;
    }

    public void setTabBar(boolean tabBar) {
        this.tabBar = tabBar;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = Math.max(1, rowCount);
    }

    /** Side panels (for instance singer columns) beside the list, and the gaps between them. */
    private int panelCount = 1;
    private int spacingCount;

    public int getPanelCount() {
        return panelCount;
    }

    public void setPanelCount(int panelCount) {
        this.panelCount = Math.max(0, panelCount);
    }

    public int getSpacingCount() {
        return spacingCount;
    }

    public void setSpacingCount(int spacingCount) {
        this.spacingCount = Math.max(0, spacingCount);
    }

    public boolean isClickList() {
        return clickList;
    }

    public void setClickList(boolean clickList) {
        this.clickList = clickList;
    }
}
