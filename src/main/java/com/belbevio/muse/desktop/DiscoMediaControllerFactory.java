package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.ui.video.VideoController;

/**
 * Creates a fresh DiscoMediaController on each get. Every dependency is fetched from its provider
 * at that moment.
 */
public final class DiscoMediaControllerFactory implements bvh {
    private final cci<PlaybackController> mediaManagerProvider;

    private final cci<AppSettingsManager> playerStateProvider;

    private final cci<VideoController> discoViewProvider;

    private final cci<LoadingView2> playerProvider;

    @Override
    public Object O00000Oo() {
        return get();
    }

    public DiscoMediaControllerFactory(
            cci<PlaybackController> mediaManagerProvider,
            cci<AppSettingsManager> playerStateProvider,
            cci<VideoController> discoViewProvider,
            cci<LoadingView2> playerProvider) {
        this.mediaManagerProvider = mediaManagerProvider;
        this.playerStateProvider = playerStateProvider;
        this.discoViewProvider = discoViewProvider;
        this.playerProvider = playerProvider;
    }

    public DiscoMediaController get() {
        return newInstance(mediaManagerProvider, playerStateProvider, discoViewProvider,
                playerProvider);
    }

    public static DiscoMediaController newInstance(
            cci<PlaybackController> mediaManagerProvider,
            cci<AppSettingsManager> playerStateProvider,
            cci<VideoController> discoViewProvider, cci<LoadingView2> playerProvider) {
        // The playback controller goes through the constructor, which registers the listener. The
        // other three fields are set afterwards through the injector, so the instance is complete
        // only when newInstance returns.
        DiscoMediaController instance = new DiscoMediaController(mediaManagerProvider.O00000Oo());
        DiscoMediaControllerInjector.injectPlayerState(instance, playerStateProvider.O00000Oo());
        DiscoMediaControllerInjector.injectDiscoView(instance, discoViewProvider.O00000Oo());
        DiscoMediaControllerInjector.injectPlayer(instance, playerProvider.O00000Oo());
        return instance;
    }

    public static DiscoMediaControllerFactory create(
            cci<PlaybackController> mediaManagerProvider,
            cci<AppSettingsManager> playerStateProvider,
            cci<VideoController> discoViewProvider, cci<LoadingView2> playerProvider) {
        // create only stores the providers, and nothing is resolved until get.
        return new DiscoMediaControllerFactory(mediaManagerProvider, playerStateProvider,
                discoViewProvider, playerProvider);
    }
}
