package com.belbevio.muse.desktop;

/**
 * Posted after the store's LT support (AppConfig2.storeSupportLt) changed, so the main page
 * shows or hides the room service button.
 */
public class EventStoreSupportLtUpdate {
}
