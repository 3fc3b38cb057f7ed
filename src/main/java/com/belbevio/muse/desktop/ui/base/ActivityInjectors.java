/*
 * Static setters that write the package-private fragmentInjector and viewModelFactory fields of a
 * BaseActivity from outside the instance. BaseActivity reads them back in getFragmentInjector and
 * getViewModel, so each must be set before its reader is called.
 */
package com.belbevio.muse.desktop.ui.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityInjectors {
    
    public static void setFragmentInjector(BaseActivity instance, DispatchingAndroidInjector<Fragment> injector) {
        instance.fragmentInjector = injector;
    }
    
    public static void setViewModelFactory(BaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
