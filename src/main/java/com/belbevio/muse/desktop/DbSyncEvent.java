package com.belbevio.muse.desktop;

/**
 * Posted when the song database finished syncing with the song server. It carries no data.
 */
public class DbSyncEvent {
}
