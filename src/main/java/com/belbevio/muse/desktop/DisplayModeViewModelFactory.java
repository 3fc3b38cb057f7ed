package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Unlike the field-injected view models, this one receives both dependencies through its
 * constructor. That constructor picks the mode source and reads the modes immediately, so every
 * get() repeats that work.
 */
public final class DisplayModeViewModelFactory implements Factory {
    private final Provider2<Application> applicationProvider;

    private final Provider2<PlayerManager> displayModeProvider;

    public DisplayModeViewModelFactory(Provider2<Application> applicationProvider,
                                       Provider2<PlayerManager> displayModeProvider) {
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
            Provider2<Application> applicationProvider, Provider2<PlayerManager> displayModeProvider) {
        return new DisplayModeViewModel(
                applicationProvider.get(), displayModeProvider.get());
    }

    public static DisplayModeViewModelFactory newInstance(
            Provider2<Application> applicationProvider,
            Provider2<PlayerManager> displayModeProvider) {
        return new DisplayModeViewModelFactory(
                applicationProvider,
                displayModeProvider
        );
    }
}
