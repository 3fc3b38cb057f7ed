package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;
import com.belbevio.muse.desktop.common.bean.media.Song;

/**
 * Posted to order a song: the main page adds it to the ordered list (on top when asked). A song
 * ordered with notify comes from the user by voice or phone; a cloud song then goes through the
 * order check with its operation data.
 */
public class SongOrderEvent {
    private final Song song;
    private final boolean inCloud;
    private final boolean autoPlay;
    private final boolean notify;
    private final boolean top;

    private SongOrderEvent(Builder builder) {
        this.song = builder.song;
        this.inCloud = builder.inCloud;
        this.autoPlay = builder.autoPlay;
        this.notify = builder.notify;
        this.top = builder.top;
    }

    public Media getMedia() {
        return song;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * Ordered by the user (voice or phone), who is told about the result.
     */
    public boolean isFromUser() {
        return notify;
    }

    /**
     * A cloud song, ordered through the order check with operation data.
     */
    public boolean withOpData() {
        return inCloud;
    }

    public static class Builder {
        private Song song;
        private boolean inCloud;
        private boolean autoPlay;
        private boolean notify;
        private boolean top;

        public Builder setSong(Song song) {
            this.song = song;
            return this;
        }

        public Builder setInCloud(boolean inCloud) {
            this.inCloud = inCloud;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public Builder setNotify(boolean notify) {
            this.notify = notify;
            return this;
        }

        public Builder setTop(boolean top) {
            this.top = top;
            return this;
        }

        public SongOrderEvent build() {
            if (song == null) {
                throw new IllegalStateException("SongOrderEvent needs a song");
            }
            return new SongOrderEvent(this);
        }
    }
}
