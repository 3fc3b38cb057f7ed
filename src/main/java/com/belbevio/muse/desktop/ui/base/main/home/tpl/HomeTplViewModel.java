/*
 * A ViewModel that holds a SkinBannerRepository and an AppSettingsManager, which
 * HomeTplViewModel_Injector sets after construction. It has no methods of its own.
 */
package com.belbevio.muse.desktop.ui.base.main.home.tpl;

import androidx.lifecycle.ViewModel;

import com.belbevio.muse.desktop.AppSettingsManager;
import com.belbevio.muse.desktop.SkinBannerRepository;

public class HomeTplViewModel extends ViewModel {

    SkinBannerRepository repository;

    AppSettingsManager configStore;

}
