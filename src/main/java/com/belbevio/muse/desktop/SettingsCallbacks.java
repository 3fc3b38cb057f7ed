package com.belbevio.muse.desktop;

/**
 * Told by the video panel's settings menu (VideoPanel.setListeners) when it closes, so the page
 * behind it takes the focus back.
 */
public interface SettingsCallbacks {

    void onSettingsClosed();
}
