/*
 * Stand-in for the thunder ijk SDK's ThunderMediaPlayer, a native player (not rebuilt). This copy
 * keeps a player's state for the file it is given: the duration read from the file's metadata,
 * the position from a clock that runs while playing, play/pause, volume and the audio track.
 */
package com.pelmezo.ktv.thunderijkplayer.mediaplayer;

import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import java.io.IOException;

public class ThunderMediaPlayer {

    private String dataSource;
    private long durationMs;
    private boolean prepared;
    private boolean playing;
    /** Position at the last start/pause/seek, and the clock time of that moment. */
    private long basePositionMs;
    private long baseClockMs;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int selectedTrack = 1;

    public synchronized void setDataSource(String path) {
        reset();
        dataSource = path;
    }

    /** Reads the duration from the file's metadata; a file that cannot be read fails. */
    public synchronized void prepare() throws IOException {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(dataSource);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            throw new IOException("cannot read " + dataSource, e);
        } finally {
            retriever.release();
        }
        prepared = true;
    }

    public synchronized void start() {
        if (!prepared || playing) {
            return;
        }
        baseClockMs = SystemClock.elapsedRealtime();
        playing = true;
    }

    public synchronized void pause() {
        if (!playing) {
            return;
        }
        basePositionMs = getCurrentPosition();
        playing = false;
    }

    public synchronized void seekTo(long positionMs) {
        basePositionMs = Math.max(0, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
        baseClockMs = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        playing = false;
        basePositionMs = 0;
    }

    public synchronized void reset() {
        stop();
        prepared = false;
        durationMs = 0;
        dataSource = null;
    }

    public synchronized boolean isPlaying() {
        if (playing && durationMs > 0 && getCurrentPosition() >= durationMs) {
            basePositionMs = durationMs;
            playing = false;
        }
        return playing;
    }

    public synchronized long getDuration() {
        return durationMs;
    }

    /** The position, capped at the duration once the end is reached. */
    public synchronized long getCurrentPosition() {
        long position = basePositionMs;
        if (playing) {
            position += SystemClock.elapsedRealtime() - baseClockMs;
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public synchronized void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public synchronized float getLeftVolume() {
        return leftVolume;
    }

    public synchronized float getRightVolume() {
        return rightVolume;
    }

    /** The audio track (1 original, 2 accompaniment on karaoke files). */
    public synchronized void selectTrack(int track) {
        selectedTrack = track;
    }

    public synchronized int getSelectedTrack() {
        return selectedTrack;
    }

    public synchronized String getDataSource() {
        return dataSource;
    }
}
