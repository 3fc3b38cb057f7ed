package com.belbevio.muse.desktop.ui.video;

/**
 * Where an action on the TV screen came from: the remote's keys, a touch on the screen, or a
 * phone controlling the box. The video panel shows its banner for the source.
 */
public enum ScreenEvent {
    KEY_EVENT,
    TOUCH_EVENT,
    MOBILE_CTRL
}
