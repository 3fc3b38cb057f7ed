/*
 * Builds DiscoMediaController instances for the dagger graph. Each get() call takes one value from
 * every provider and passes the playback controller to the constructor, where the controller
 * registers itself as a listener. It then sets the other three fields through
 * DiscoMediaControllerInjector. A new controller is made on every call, and nothing is cached
 * here.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.ui.video.VideoController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoMediaControllerFactory implements Factory {
    private final Provider<PlaybackController> mediaManagerProvider;

    private final Provider<AppSettingsManager> playerStateProvider;

    private final Provider<VideoController> discoViewProvider;

    private final Provider<LoadingView2> playerProvider;

    public Object O00000Oo() {
        return get();
    }

    public DiscoMediaControllerFactory(
            Provider<PlaybackController> mediaManagerProvider,
            Provider<AppSettingsManager> playerStateProvider,
            Provider<VideoController> discoViewProvider,
            Provider<LoadingView2> playerProvider) {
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
            Provider<PlaybackController> mediaManagerProvider,
            Provider<AppSettingsManager> playerStateProvider,
            Provider<VideoController> discoViewProvider, Provider<LoadingView2> playerProvider) {
        // The constructor registers the controller with the playback controller. The three
        // injections below must follow before the controller handles enter, exit or media-change
        // calls, because those methods read the injected fields.
        DiscoMediaController instance = new DiscoMediaController(mediaManagerProvider.get());
        DiscoMediaControllerInjector.injectPlayerState(instance, playerStateProvider.get());
        DiscoMediaControllerInjector.injectDiscoView(instance, discoViewProvider.get());
        DiscoMediaControllerInjector.injectPlayer(instance, playerProvider.get());
        return instance;
    }

    /**
     * Only stores the four providers; none of them is read until get() is called.
     */
    public static DiscoMediaControllerFactory create(
            Provider<PlaybackController> mediaManagerProvider,
            Provider<AppSettingsManager> playerStateProvider,
            Provider<VideoController> discoViewProvider, Provider<LoadingView2> playerProvider) {
        return new DiscoMediaControllerFactory(mediaManagerProvider, playerStateProvider,
                discoViewProvider, playerProvider);
    }
}
