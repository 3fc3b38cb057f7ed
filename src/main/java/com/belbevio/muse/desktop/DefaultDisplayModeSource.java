package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.ui.ott.setting.displaymode.DisplayModeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The OG3A family's fixed set of output modes (its HDMI output offers these; the list does not
 * depend on the system service), with the current mode read and switched through the box's
 * system service, as ConfigDisplayModeSource does.
 */
public class DefaultDisplayModeSource implements DisplayModeSource {
    private static final String[] MODES = {
            "2160p60hz", "2160p50hz", "1080p60hz", "1080p50hz", "720p60hz", "720p50hz"};

    private final ConfigDisplayModeSource service;

    public DefaultDisplayModeSource() {
        service = new ConfigDisplayModeSource(ContextHelper.getContext());
    }

    @Override
    public List<DisplayModeItem> getModes() {
        List<DisplayModeItem> items = new ArrayList<>();
        for (String key : MODES) {
            items.add(new DisplayModeItem(false, DisplayMode.fromKey(key)));
        }
        return items;
    }

    @Override
    public DisplayMode getSelected() {
        return service.getSelected();
    }

    @Override
    public void saveSelected(DisplayMode mode) {
        service.saveSelected(mode);
    }
}
