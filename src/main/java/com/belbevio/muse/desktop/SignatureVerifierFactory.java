package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Builds a new SignatureVerifier on every get, and nothing is cached.
 */
public final class SignatureVerifierFactory implements bvh {
    private final cci<Application> application;

    @Override
    public Object O00000Oo() {
        return get();
    }

    public SignatureVerifierFactory(cci<Application> app) {
        application = app;
    }

    public SignatureVerifier get() {
        return newInstance(application);
    }

    public static SignatureVerifier newInstance(cci<Application> app) {
        // The Application is fetched from the provider at each creation.
        return new SignatureVerifier(app.O00000Oo());
    }

    public static SignatureVerifierFactory create(cci<Application> app) {
        return new SignatureVerifierFactory(app);
    }
}
