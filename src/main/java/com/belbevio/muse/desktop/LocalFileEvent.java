package com.belbevio.muse.desktop;

/**
 * Posted when the local (U-disk) files are asked for from the song list. It carries no data.
 */
public class LocalFileEvent {
}
