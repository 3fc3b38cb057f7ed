package com.belbevio.muse.desktop;

/**
 * One song list tab: its type and the string resource of its title.
 */
public class SongTab {
    public final int type;
    public final int titleRes;

    public SongTab(int type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }
}
