package com.belbevio.muse.desktop;

/**
 * Posted to ask the main page to check for a newer app version now (the settings' upgrade
 * item); the main page asks the upgrade server and offers the upgrade it finds.
 */
public class EventCheckUpgrade {
}
