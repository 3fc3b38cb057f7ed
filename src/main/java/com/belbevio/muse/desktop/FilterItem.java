package com.belbevio.muse.desktop;

/**
 * One option of a song list's filter tab: its label and the key the song search takes.
 */
public class FilterItem {
    public final int resId;
    public final String key;

    public FilterItem(int resId, String key) {
        this.resId = resId;
        this.key = key;
    }
}
