/*
 * Factory that builds a PubPlayService and injects its client. Both get() and create() call the
 * static createPubPlay, which asks the provider for a client on every call.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PubPlayServiceProvider implements Factory {
    private final Provider<MuseHttpService> clientProvider;

    public PubPlayServiceProvider(Provider<MuseHttpService> client) {
        this.clientProvider = client;
    }

    public PubPlayService create() {
        return createPubPlay(this.clientProvider);
    }

    public static PubPlayServiceProvider of(Provider<MuseHttpService> client) {
        return new PubPlayServiceProvider(client);
    }

    /**
     * The client is set right after construction, so the returned service is ready for its request
     * methods.
     */
    public static PubPlayService createPubPlay(Provider<MuseHttpService> client) {
        PubPlayService pubPlayService = new PubPlayService();
        PubPlayServiceInjector.setClient(pubPlayService, client.get());
        return pubPlayService;
    }

    @Override
    public Object get() {
        return create();
    }
}
