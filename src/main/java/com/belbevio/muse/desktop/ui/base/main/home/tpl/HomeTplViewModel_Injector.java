/*
 * Two static setters that write HomeTplViewModel's package-private fields. They live in the same
 * package to have that access, and HomeTplViewModel_Factory.newInstance calls them.
 */
package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import com.belbevio.muse.desktop.AppSettingsManager;
import com.belbevio.muse.desktop.SkinBannerRepository;

public final class HomeTplViewModel_Injector {
    public static void setRepository(HomeTplViewModel instance, SkinBannerRepository repository) {
        instance.repository = repository;
    }

    public static void setConfigStore(HomeTplViewModel instance, AppSettingsManager configStore) {
        instance.configStore = configStore;
    }
}
