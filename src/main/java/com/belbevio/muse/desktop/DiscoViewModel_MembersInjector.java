/*
 * Writes ready-built dependencies into DiscoViewModel's package-private fields; each method sets
 * one field and replaces any value it held.
 */
package com.belbevio.muse.desktop;

public final class DiscoViewModel_MembersInjector {
    public static void injectDiscoManager(DiscoViewModel instance, com.belbevio.muse.desktop.MediaProvider discoManager) {
        instance.mediaProvider = discoManager;
    }

    public static void injectPlaybackController(DiscoViewModel instance, com.belbevio.muse.desktop.PlaybackController playbackController) {
        instance.playbackController = playbackController;
    }
}
