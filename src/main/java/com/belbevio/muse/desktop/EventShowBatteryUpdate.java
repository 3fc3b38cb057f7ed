package com.belbevio.muse.desktop;

/**
 * Posted after the battery-icon setting changed, so the main page shows or hides the icon.
 */
public class EventShowBatteryUpdate {
}
