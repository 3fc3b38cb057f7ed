package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;

/**
 * Told by PlaybackController (addListener) each time the current media changes, after the new one
 * was handed to the player or playback stopped.
 */
public abstract class MediaChangeListener {

    /**
     * @param lastPlay     the media played before the change, null when none was
     * @param focusChanged whether the current media is another one than lastPlay
     * @param play         whether a media plays now (false when playback stopped)
     */
    public abstract void onMediaChanged(Media lastPlay, boolean focusChanged, boolean play);
}
