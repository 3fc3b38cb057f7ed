/*
 * Creates PkgViewModel instances for Dagger. Each get() makes a new view model and fills its
 * AppModule field, through PkgViewModel_MembersInjector, with whatever the stored provider returns
 * at that moment.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PkgViewModel_Factory implements Factory {
    private final Provider<com.belbevio.muse.desktop.AppModule> repoProvider;

    public PkgViewModel_Factory(Provider<com.belbevio.muse.desktop.AppModule> repoProvider) {
        this.repoProvider = repoProvider;
    }

    @Override
    public Object get() {
        return newViewModel();
    }

    public PkgViewModel newViewModel() {
        return provideInstance(repoProvider);
    }

    /**
     * The provider is asked once per view model; create only stores it.
     */
    public static PkgViewModel provideInstance(Provider<com.belbevio.muse.desktop.AppModule> repoProvider) {
        PkgViewModel instance = new PkgViewModel();
        PkgViewModel_MembersInjector.injectRepository(instance, repoProvider.get());
        return instance;
    }

    public static PkgViewModel_Factory create(Provider<com.belbevio.muse.desktop.AppModule> repoProvider) {
        return new PkgViewModel_Factory(repoProvider);
    }
}
