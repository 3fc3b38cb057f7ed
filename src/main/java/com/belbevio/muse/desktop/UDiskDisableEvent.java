package com.belbevio.muse.desktop;

/**
 * Posted when the U-disk disable setting was changed, so the settings page reloads its state. It
 * carries no data.
 */
public class UDiskDisableEvent {
}
