package com.belbevio.muse.desktop.common.bean;

/**
 * One comment on a song, as shown in the song comment list. Only passed to the view that shows it.
 */
public class SongComment {
    /** When the comment shows, in ms from the start of the song. */
    private int time;
    private String content;

    public int getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
