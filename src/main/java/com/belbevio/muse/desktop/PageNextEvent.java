package com.belbevio.muse.desktop;

/**
 * Posted to turn the visible song list to its next page. It carries no data.
 */
public class PageNextEvent {
}
