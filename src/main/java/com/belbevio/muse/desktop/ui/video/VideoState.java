package com.belbevio.muse.desktop.ui.video;

import android.text.TextUtils;

/**
 * What VideoController keeps about the video between pages: whether the score shows, and the
 * cached resume point of a media whose playback was stopped by a page over the video (the media
 * id and position), so playing it again goes on from there.
 */
public class VideoState {

    private boolean scoreEnabled;
    private String cachedMediaId;
    private long cachedPosition;

    public boolean isScoreEnabled() {
        return scoreEnabled;
    }

    public void setScoreEnabled(boolean scoreEnabled) {
        this.scoreEnabled = scoreEnabled;
    }

    public void cachePosition(String mediaId, long position) {
        cachedMediaId = mediaId;
        cachedPosition = Math.max(0, position);
    }

    /**
     * The cached position for the media, 0 when another one (or none) is cached.
     */
    public long getCachedPosition(String mediaId) {
        return !TextUtils.isEmpty(mediaId) && TextUtils.equals(mediaId, cachedMediaId) ? cachedPosition : 0;
    }

    public void clearCache() {
        cachedMediaId = null;
        cachedPosition = 0;
    }
}
