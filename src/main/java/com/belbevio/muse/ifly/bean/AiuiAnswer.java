package com.belbevio.muse.ifly.bean;

import android.text.TextUtils;

/**
 * What a voice request was recognized as: the action name ("pause", "set_volume", "select_item",
 * "order_song" …) that picks the AiAction to run, with the arguments some actions take (the
 * volume to set, the 1-based index of the item to select, the song to order), and whether the offline grammar
 * recognized it. An answer with no action is empty: nothing was recognized.
 */
public class AiuiAnswer {
    private String action;
    private int index;
    private int volume;
    private boolean offline;
    private String id;
    private String singer;
    private String song;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Item indexes start at 1; 0 (not set) and below select nothing.
     */
    public boolean isValidIndex() {
        return index > 0;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** The song an order request names: its id, singer and name (each may be empty). */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(action);
    }
}
