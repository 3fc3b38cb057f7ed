/*
 * Setters that fill BaseDialogFragment's package-private view-model factory and key manager; they
 * must run before those fields are read.
 */
package com.belbevio.muse.desktop.ui.base;

import androidx.lifecycle.ViewModelProvider;

import com.belbevio.muse.desktop.KeyCtrlManager;

public final class BaseDialogFragmentInjector {

    public static void injectViewModelFactory(BaseDialogFragment object, ViewModelProvider.Factory viewModelFactory) {
        object.viewModelFactory = viewModelFactory;
    }

    public static void injectBackHandler(BaseDialogFragment object, KeyCtrlManager backHandler) {
        object.backHandler = backHandler;
    }
}
