package com.belbevio.muse.desktop;

/**
 * Posted when disco mode is asked for: the main page opens the disco screen. It carries no data.
 */
public class DiscoModeEvent {
}
