/*
 * A dagger Factory for HomeTplViewModel. get() calls newInstance, which builds a bare view model
 * and then sets its two fields through HomeTplViewModel_Injector from values drawn from the two
 * providers. Each get() returns a new instance and calls each provider once.
 */
package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import com.belbevio.muse.desktop.AppSettingsManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.belbevio.muse.desktop.SkinBannerRepository;

public final class HomeTplViewModel_Factory implements Factory<HomeTplViewModel> {
    private final Provider<SkinBannerRepository> repositoryProvider;

    private final Provider<AppSettingsManager> configProvider;

    public HomeTplViewModel_Factory(Provider<SkinBannerRepository> repositoryProvider,
                                    Provider<AppSettingsManager> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
    }

    @Override
    public HomeTplViewModel get() {
        return newInstance(repositoryProvider, configProvider);
    }

    /**
     * Static entry point that wraps the two providers in a new factory without calling either of
     * them.
     */
    public static HomeTplViewModel_Factory create(
        Provider<SkinBannerRepository> repositoryProvider,
        Provider<AppSettingsManager> configProvider) {
        return new HomeTplViewModel_Factory(repositoryProvider, configProvider);
    }

    public static HomeTplViewModel newInstance(
        Provider<SkinBannerRepository> repositoryProvider,
        Provider<AppSettingsManager> configProvider) {
        HomeTplViewModel instance = new HomeTplViewModel();
        // Each provider is asked for its value here, so a provider that throws makes get() throw
        // before any instance is returned.
        HomeTplViewModel_Injector.setRepository(instance, repositoryProvider.get());
        HomeTplViewModel_Injector.setConfigStore(instance, configProvider.get());
        return instance;
    }
}
