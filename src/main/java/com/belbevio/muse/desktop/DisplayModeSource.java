package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.ui.ott.setting.displaymode.DisplayModeItem;

import java.util.List;

/**
 * Where DisplayModeViewModel gets the box's HDMI output modes and switches between them. The
 * calls may block on the system service.
 */
public interface DisplayModeSource {

    /** The modes to offer, none selected yet. */
    List<DisplayModeItem> getModes();

    /** The current mode, or null when it cannot be read. */
    DisplayMode getSelected();

    /** Switches the output to the mode; null is ignored. */
    void saveSelected(DisplayMode mode);
}
