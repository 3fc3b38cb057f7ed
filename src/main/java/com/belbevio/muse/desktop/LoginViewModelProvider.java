/*
 * Dagger-style factory that builds a new LoginViewModel on each get(). It takes the downloader
 * directly from its provider and the device and config dependencies as lazy handles.
 */
package com.belbevio.muse.desktop;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginViewModelProvider implements Factory {
    private final Provider<VideoDownloader> loginProvider;

    private final Provider<DeviceRepository> userProvider;

    private final Provider<BoxApiClient> configProvider;

    public LoginViewModelProvider(Provider<VideoDownloader> loginProvider, Provider<DeviceRepository> userProvider, Provider<BoxApiClient> configProvider) {
        this.loginProvider = loginProvider;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return provideLoginViewModel();
    }

    public static LoginViewModel createLoginViewModel(Provider<VideoDownloader> loginProvider, Provider<DeviceRepository> userProvider, Provider<BoxApiClient> configProvider) {
        LoginViewModel loginViewModel = new LoginViewModel();
        // The downloader is fetched from its provider now, during construction of the view model.
        LoginViewModelInjector.injectLoginRepository(loginViewModel, loginProvider.get());
        // DoubleCheck.lazy defers calling the provider until the first get() and returns that same
        // instance on later calls, so each view model resolves its DeviceRepository and
        // BoxApiClient at most once.
        LoginViewModelInjector.injectUserRepository(loginViewModel, DoubleCheck.lazy(userProvider));
        LoginViewModelInjector.injectConfigRepository(loginViewModel, DoubleCheck.lazy(configProvider));
        return loginViewModel;
    }

    public static LoginViewModelProvider newInstance(Provider<VideoDownloader> loginProvider, Provider<DeviceRepository> userProvider, Provider<BoxApiClient> configProvider) {
        return new LoginViewModelProvider(loginProvider, userProvider, configProvider);
    }

    public LoginViewModel provideLoginViewModel() {
        return createLoginViewModel(loginProvider, userProvider, configProvider);
    }
}
