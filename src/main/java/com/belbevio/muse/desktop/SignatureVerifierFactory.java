/*
 * Dagger factory that builds a new SignatureVerifier from the provided Application on every get()
 * call. create only stores the provider, which is not read until get().
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignatureVerifierFactory implements Factory {
    private final Provider<Application> application;

    public Object O00000Oo() {
        return get();
    }

    public SignatureVerifierFactory(Provider<Application> app) {
        application = app;
    }

    public SignatureVerifier get() {
        return newInstance(application);
    }

    public static SignatureVerifier newInstance(Provider<Application> app) {
        return new SignatureVerifier(app.get());
    }

    public static SignatureVerifierFactory create(Provider<Application> app) {
        return new SignatureVerifierFactory(app);
    }
}
