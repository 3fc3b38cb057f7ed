/*
 * Setters that fill BaseFragment's injected fields: the view-model factory, the application, the
 * video controller provider, the watcher that onCreateView registers the page with, and the queue
 * that navigation calls go through. They must run before onCreateView and before any navigation.
 */
package com.belbevio.muse.desktop.ui.base;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.belbevio.muse.desktop.AppConfig3;
import com.belbevio.muse.desktop.LoadingView2;
import javax.inject.Provider;
import com.belbevio.muse.desktop.ui.video.VideoController;

public final class BaseFragmentInjector {

    public static void injectViewModelFactory(BaseFragment object, ViewModelProvider.Factory viewModelFactory) {
        object.viewModelFactory = viewModelFactory;
    }

    public static void injectApplication(BaseFragment object, Application application) {
        object.application = application;
    }

    /**
     * A provider rather than an instance: BaseFragment calls get() only when Back is pressed in
     * the core edition.
     */
    public static void injectVideoProvider(BaseFragment object, Provider<VideoController> videoProvider) { object.videoProvider = videoProvider; }

    public static void injectFragmentWatcher(BaseFragment object, AppConfig3 fragmentWatcher) { object.fragmentWatcher = fragmentWatcher; }

    public static void injectDialogQueue(BaseFragment object, LoadingView2 dialogQueue) { object.dialogQueue = dialogQueue; }
}
