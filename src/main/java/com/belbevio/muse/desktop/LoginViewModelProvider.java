package com.belbevio.muse.desktop;

public final class LoginViewModelProvider implements bvh {
    private final cci<VideoDownloader> loginProvider;

    private final cci<DeviceRepository> userProvider;

    private final cci<BoxApiClient> configProvider;

    public LoginViewModelProvider(cci<VideoDownloader> loginProvider, cci<DeviceRepository> userProvider, cci<BoxApiClient> configProvider) {
        this.loginProvider = loginProvider;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object O00000Oo() {
        return provideLoginViewModel();
    }

    /**
     * Each call builds a new view model. The downloader is fetched from its provider right away.
     * The user and config providers are passed as buv wrappers from bvg.O00000Oo, which
     * LoginViewModel reads when it uses them.
     */
    public static LoginViewModel createLoginViewModel(cci<VideoDownloader> loginProvider, cci<DeviceRepository> userProvider, cci<BoxApiClient> configProvider) {
        LoginViewModel loginViewModel = new LoginViewModel();
        LoginViewModelInjector.injectLoginRepository(loginViewModel, loginProvider.O00000Oo());
        LoginViewModelInjector.injectUserRepository(loginViewModel, bvg.O00000Oo(userProvider));
        LoginViewModelInjector.injectConfigRepository(loginViewModel, bvg.O00000Oo(configProvider));
        return loginViewModel;
    }

    public static LoginViewModelProvider newInstance(cci<VideoDownloader> loginProvider, cci<DeviceRepository> userProvider, cci<BoxApiClient> configProvider) {
        return new LoginViewModelProvider(loginProvider, userProvider, configProvider);
    }

    /**
     * No caching: each call returns a separate LoginViewModel.
     */
    public LoginViewModel provideLoginViewModel() {
        return createLoginViewModel(loginProvider, userProvider, configProvider);
    }
}
