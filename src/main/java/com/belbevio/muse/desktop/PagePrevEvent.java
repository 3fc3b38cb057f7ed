package com.belbevio.muse.desktop;

/**
 * Posted to turn the visible song list to its previous page. It carries no data.
 */
public class PagePrevEvent {
}
