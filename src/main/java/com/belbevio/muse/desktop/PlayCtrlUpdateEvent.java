package com.belbevio.muse.desktop;

import android.view.View;

import com.belbevio.muse.desktop.common.bean.OpData;
import com.belbevio.muse.desktop.common.bean.media.Song;

/**
 * Posted to show the play control for a song (for example its menu on a song list): the control
 * type, the song at its list position, the view it belongs to and the page that asks, with the
 * operation data of the page. The control shows the song's name and singers and stays for
 * getDuration milliseconds.
 */
public class PlayCtrlUpdateEvent {
    public static final int DEFAULT_DURATION_MS = 5000;

    private final int type;
    private final int position;
    private final Song song;
    private final View view;
    private final Object source;
    private final OpData extra;
    private int duration = DEFAULT_DURATION_MS;

    public PlayCtrlUpdateEvent(int type, int position, Song song, View view, Object source, OpData extra) {
        this.type = type;
        this.position = position;
        this.song = song;
        this.view = view;
        this.source = source;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public Song getSong() {
        return song;
    }

    public View getView() {
        return view;
    }

    public Object getSource() {
        return source;
    }

    public String getTitle() {
        return song == null ? "" : song.getMediaName();
    }

    public String getContent() {
        return song == null ? "" : song.getSingerName();
    }

    public String getImageUrl() {
        return song == null ? null : song.getBgPath();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public OpData getExtra() {
        return extra;
    }
}
