package com.belbevio.muse.desktop;

/**
 * Posted after the settings were saved: subscribers reload what they show. It carries no data.
 */
public class RefreshEvent {
}
