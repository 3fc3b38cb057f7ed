package com.belbevio.muse.desktop;

/**
 * Posted to open the quick search page from anywhere (a key or a voice command).
 */
public class EventOpenSearch {
}
