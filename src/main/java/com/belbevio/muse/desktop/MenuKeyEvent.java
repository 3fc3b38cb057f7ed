package com.belbevio.muse.desktop;

/**
 * Posted when the menu key was pressed on the home page. It carries no data.
 */
public class MenuKeyEvent {
}
