/*
 * Creates a new DisplayModeViewModel on each get() or createViewModel call by resolving the
 * Application and PlayerManager providers and passing both to its constructor.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DisplayModeViewModelFactory implements Factory {
    private final Provider<Application> applicationProvider;

    private final Provider<PlayerManager> displayModeProvider;

    /**
     * Stores the providers without calling them, so the mode source is chosen only when a view
     * model is built.
     */
    public DisplayModeViewModelFactory(Provider<Application> applicationProvider,
                                       Provider<PlayerManager> displayModeProvider) {
        this.applicationProvider = applicationProvider;
        this.displayModeProvider = displayModeProvider;
    }

    @Override
    public Object get() {
        return createViewModel();
    }

    public DisplayModeViewModel createViewModel() {
        return buildViewModel(applicationProvider, displayModeProvider
        );
    }

    public static DisplayModeViewModel buildViewModel(
            Provider<Application> applicationProvider, Provider<PlayerManager> displayModeProvider) {
        return new DisplayModeViewModel(
                applicationProvider.get(), displayModeProvider.get());
    }

    /**
     * Static equivalent of the constructor; it resolves nothing.
     */
    public static DisplayModeViewModelFactory newInstance(
            Provider<Application> applicationProvider,
            Provider<PlayerManager> displayModeProvider) {
        return new DisplayModeViewModelFactory(
                applicationProvider,
                displayModeProvider
        );
    }
}
