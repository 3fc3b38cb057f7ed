package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import com.belbevio.muse.desktop.AppSettingsManager;
import com.belbevio.muse.desktop.Factory;
import com.belbevio.muse.desktop.Provider2;
import com.belbevio.muse.desktop.SkinBannerRepository;

/**
 * Holds providers, not values, so each build reads the current repository and config store.
 */
public final class HomeTplViewModel_Factory implements Factory<HomeTplViewModel> {
    private final Provider2<SkinBannerRepository> repositoryProvider;

    private final Provider2<AppSettingsManager> configProvider;

    public HomeTplViewModel_Factory(Provider2<SkinBannerRepository> repositoryProvider,
                                    Provider2<AppSettingsManager> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    @Override
    public HomeTplViewModel provide() {
        return newInstance(repositoryProvider, configProvider);
    }

    public static HomeTplViewModel_Factory create(
        Provider2<SkinBannerRepository> repositoryProvider,
        Provider2<AppSettingsManager> configProvider) {
        return new HomeTplViewModel_Factory(repositoryProvider, configProvider);
    }

    public static HomeTplViewModel newInstance(
        Provider2<SkinBannerRepository> repositoryProvider,
        Provider2<AppSettingsManager> configProvider) {
        HomeTplViewModel instance = new HomeTplViewModel();
        // The repository is set before the config store. Both come from their providers at the
        // moment of the call.
        HomeTplViewModel_Injector.setRepository(instance, repositoryProvider.provide());
        HomeTplViewModel_Injector.setConfigStore(instance, configProvider.provide());
        return instance;
    }
}
