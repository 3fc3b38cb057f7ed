package com.belbevio.muse.desktop;

/**
 * Where a score curve (ScoreTrack) came from, known by its name. ScoreTrack shows the name, or
 * an empty one when no source was set.
 */
public class TrackSource {

    /**
     * 来源名称
     */
    private final String name;

    public TrackSource(String name) {
        this.name = name == null ? "" : name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
