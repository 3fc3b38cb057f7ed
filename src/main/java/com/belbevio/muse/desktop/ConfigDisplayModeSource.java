package com.belbevio.muse.desktop;

import android.content.Context;
import android.text.TextUtils;

import com.belbevio.muse.desktop.feature.system.ShellExecutor;
import com.belbevio.muse.desktop.ui.ott.setting.displaymode.DisplayModeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The output modes as the box's system service lists them, read and switched through it. While
 * the service is not bound yet the list is empty and nothing is selected (the first call binds
 * it); the one list handed out is filled once the service answers, at the next read.
 */
public class ConfigDisplayModeSource implements DisplayModeSource {
    private final ShellExecutor service;
    private final List<DisplayModeItem> items = new ArrayList<>();

    public ConfigDisplayModeSource(Context context) {
        service = ShellExecutor.getInstance(context);
    }

    @Override
    public List<DisplayModeItem> getModes() {
        if (items.isEmpty()) {
            for (String key : service.getOutputModes()) {
                items.add(new DisplayModeItem(false, DisplayMode.fromKey(key)));
            }
        }
        return items;
    }

    @Override
    public DisplayMode getSelected() {
        getModes();
        String key = service.getOutputMode();
        return TextUtils.isEmpty(key) ? null : DisplayMode.fromKey(key);
    }

    @Override
    public void saveSelected(DisplayMode mode) {
        if (mode == null) {
            return;
        }
        if (!service.setOutputMode(mode.modeKey)) {
            Logger2.error("DisplayMode switch to %s failed", mode.modeKey);
        }
    }
}
