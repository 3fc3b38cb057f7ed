package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.common.bean.media.Media;

/**
 * What PlaybackController tells the pages about playback (addListener or addPlayerCallbacks).
 * Every method has a default, so a page overrides only what it shows. Some events are known to
 * the pages under two names: onMediaStarted reaches onMediaChanged, and onPlayerStopped reaches
 * onPlayCompleted, unless a page overrides the first name itself.
 */
public interface PlayerCallbacks {

    /**
     * A media was prepared and starts playing.
     */
    default void onMediaStarted(Media media) {
        onMediaChanged(media);
    }

    default void onMediaChanged(Media media) {
    }

    default void onMediaPrepared(Media media) {
    }

    /**
     * Playback started or started again (a new media, resume, replay).
     */
    default void onPlayStarted() {
    }

    default void onPlayStateChanged(boolean playing) {
    }

    /**
     * Original vocal or accompaniment switched (original true for the original vocal).
     */
    default void onSoundChanged(boolean original) {
    }

    default void onMute() {
    }

    default void onUnmute() {
    }

    /**
     * Every second while playing: the position in percent of the duration.
     */
    default void onProgress(int progress, boolean seeking) {
    }

    default void onMediaUpdated(Media media, boolean playing, boolean downloading) {
    }

    default void onMediaCompleted(Media media) {
    }

    /**
     * Playback stopped with nothing left to play (stop, room closed, empty queue).
     */
    default void onPlayerStopped() {
        onPlayCompleted();
    }

    default void onPlayCompleted() {
    }

    default void onBuffering() {
    }

    default void onBufferingEnd() {
    }

    default void onPlayError() {
    }

    /**
     * The player's engines were released (player type changed).
     */
    default void onPlayerReleased() {
    }
}
