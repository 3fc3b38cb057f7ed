/*
 * Row model for the display mode list: a DisplayMode that is fixed at construction plus a selected
 * flag that can be changed afterwards.
 */
package com.belbevio.muse.desktop.ui.ott.setting.displaymode;

import com.belbevio.muse.desktop.DisplayMode;

public class DisplayModeItem {

    private boolean selected;
    private DisplayMode mode;


    public DisplayModeItem(boolean selected, DisplayMode mode) {
        this.selected = selected;
        this.mode = mode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public DisplayMode getMode() {
        return mode;
    }
}
