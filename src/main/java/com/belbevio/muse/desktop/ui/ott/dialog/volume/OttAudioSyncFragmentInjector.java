package com.belbevio.muse.desktop.ui.ott.dialog.volume;

/**
 * Writes the audio-sync page's view model.
 */
public final class OttAudioSyncFragmentInjector {

    public static void injectViewModel(OttAudioSyncFragment fragment, AudioSyncViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
