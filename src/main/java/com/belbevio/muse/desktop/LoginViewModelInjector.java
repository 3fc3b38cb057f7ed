/*
 * Static setters that write the three package-visible fields of LoginViewModel; the Lazy handles
 * are stored as given, so their targets are not obtained until get() is called.
 */
package com.belbevio.muse.desktop;

import dagger.Lazy;

/**
 * 为ViewModel加入注入支持
 */
public final class LoginViewModelInjector {
    public static void injectLoginRepository(LoginViewModel instance, VideoDownloader loginRepository) {
        instance.loginRepository = loginRepository;
    }

    public static void injectUserRepository(LoginViewModel instance, Lazy<DeviceRepository> userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectConfigRepository(LoginViewModel instance, Lazy<BoxApiClient> configRepositoryProvider) {
        instance.configRepository = configRepositoryProvider;
    }
}
