/*
 * Factory that builds a PlaylistRepository2 and gives it the MuseHttpService from its provider.
 * Both get() and create() go through the static createRepository, which calls the provider's get()
 * on every call and writes the result in through PlaylistRepository2Injector.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaylistRepository2Provider implements Factory {
    private final Provider<MuseHttpService> clientProvider;

    public PlaylistRepository2Provider(Provider<MuseHttpService> client) {
        this.clientProvider = client;
    }

    public PlaylistRepository2 create() {
        return createRepository(this.clientProvider);
    }

    public static PlaylistRepository2Provider of(Provider<MuseHttpService> client) {
        return new PlaylistRepository2Provider(client);
    }

    /**
     * Uses the no-argument constructor and then sets api, so the repository has no client until
     * the injector call returns.
     */
    public static PlaylistRepository2 createRepository(Provider<MuseHttpService> client) {
        PlaylistRepository2 repository = new PlaylistRepository2();
        PlaylistRepository2Injector.setClient(repository, client.get());
        return repository;
    }

    @Override
    public Object get() {
        return create();
    }
}
