package com.belbevio.muse.desktop;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Implemented by an activity whose androidx fragments are injected through it: a fragment looks
 * up its host activity and hands itself to the injector returned here.
 */
public interface HasFragmentInjector {

    AndroidInjector<Fragment> getFragmentInjector();
}
