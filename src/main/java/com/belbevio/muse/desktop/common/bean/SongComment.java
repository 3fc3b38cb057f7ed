package com.belbevio.muse.desktop.common.bean;

/**
 * One comment on a song, as shown in the song comment list. Only passed to the view that shows it.
 */
public class SongComment {
}
