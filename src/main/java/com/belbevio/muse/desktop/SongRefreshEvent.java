package com.belbevio.muse.desktop;

/**
 * Posted when the song lists must be loaded again. It carries no data.
 */
public class SongRefreshEvent {
}
