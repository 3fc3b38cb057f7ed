package com.belbevio.muse.desktop;

/**
 * Posted to open the ordered-songs list from anywhere (a key or a voice command).
 */
public class EventOpenOrderList {
}
