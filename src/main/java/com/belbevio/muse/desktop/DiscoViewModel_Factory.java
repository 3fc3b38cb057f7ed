/*
 * Builds DiscoViewModel instances for Dagger. Each get() creates a new view model, takes one
 * MediaProvider and one PlaybackController from the stored providers, and writes them into its
 * fields through DiscoViewModel_MembersInjector before returning it.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoViewModel_Factory implements Factory {
    private final Provider<com.belbevio.muse.desktop.MediaProvider> discoManagerProvider;
    private final Provider<com.belbevio.muse.desktop.PlaybackController> playbackProvider;

    public DiscoViewModel_Factory(Provider<com.belbevio.muse.desktop.MediaProvider> discoManagerProvider,
               Provider<com.belbevio.muse.desktop.PlaybackController> playbackProvider) {
        this.discoManagerProvider = discoManagerProvider;
        this.playbackProvider = playbackProvider;
    }

    @Override
    public Object get() {
        return newViewModel();
    }

    public DiscoViewModel newViewModel() {
        return provideInstance(discoManagerProvider, playbackProvider);
    }

    /**
     * Static, so callers that hold providers can build a view model without a factory. The
     * providers are asked once per call: media first, then playback.
     */
    public static DiscoViewModel provideInstance(Provider<com.belbevio.muse.desktop.MediaProvider> discoManagerProvider,
                                      Provider<com.belbevio.muse.desktop.PlaybackController> playbackProvider) {
        DiscoViewModel instance = new DiscoViewModel();
        DiscoViewModel_MembersInjector.injectDiscoManager(instance, discoManagerProvider.get());
        DiscoViewModel_MembersInjector.injectPlaybackController(instance, playbackProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is fetched until get().
     */
    public static DiscoViewModel_Factory create(Provider<com.belbevio.muse.desktop.MediaProvider> discoManagerProvider,
                             Provider<com.belbevio.muse.desktop.PlaybackController> playbackProvider) {
        return new DiscoViewModel_Factory(discoManagerProvider, playbackProvider);
    }
}
