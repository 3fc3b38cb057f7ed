package com.belbevio.muse.desktop;

/**
 * Posted when a tab of the main tab bar was clicked: its index and its title.
 */
public class TabClickEvent {
    private final int index;
    private final String tabName;

    public TabClickEvent(int index, String tabName) {
        this.index = index;
        this.tabName = tabName;
    }

    public int getIndex() {
        return index;
    }

    public String getTabName() {
        return tabName;
    }
}
