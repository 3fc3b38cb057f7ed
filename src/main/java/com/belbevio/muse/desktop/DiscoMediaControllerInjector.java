/*
 * Static setters that fill DiscoMediaController's package-private fields after construction. The
 * factory calls all three, and each one overwrites any earlier value without checking it.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.ui.video.VideoController;

public final class DiscoMediaControllerInjector {
    public static void injectPlayerState(DiscoMediaController instance,
            AppSettingsManager playerState) {
        instance.playerState = playerState;
    }

    public static void injectDiscoView(DiscoMediaController instance, VideoController discoView) {
        instance.discoView = discoView;
    }

    public static void injectPlayer(DiscoMediaController instance, LoadingView2 player) {
        instance.player = player;
    }
}
