package com.belbevio.muse.desktop;

/**
 * What the main page shows about the song now playing: a title (the song) and a subtitle (the
 * singer, or what comes next).
 */
public class PlayTip {
    public final String title;
    public final String subtitle;

    public PlayTip(String title, String subtitle) {
        this.title = title == null ? "" : title;
        this.subtitle = subtitle == null ? "" : subtitle;
    }
}
