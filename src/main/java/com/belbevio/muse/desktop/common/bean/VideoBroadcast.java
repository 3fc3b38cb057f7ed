package com.belbevio.muse.desktop.common.bean;

/**
 * A video the store can broadcast to rooms, and whether it is the one playing.
 */
public class VideoBroadcast {
    private String id = "";
    private String name = "";
    private String url = "";
    private boolean playing;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
