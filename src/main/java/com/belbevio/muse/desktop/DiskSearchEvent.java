package com.belbevio.muse.desktop;

/**
 * Posted when the U-disk scan has finished. It carries no data.
 */
public class DiskSearchEvent {
}
