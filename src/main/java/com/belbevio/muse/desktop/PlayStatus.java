package com.belbevio.muse.desktop;

/**
 * The song playing now (its media id) and whether it plays, so the song lists can mark its row.
 */
public class PlayStatus {
    private final String mediaId;
    private final boolean playing;

    public PlayStatus(String mediaId, boolean playing) {
        this.mediaId = mediaId;
        this.playing = playing;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
