/*
 * Assigns dependencies directly into fields of OttSettingsFragment, one static method per field,
 * so the fragment's fields can be filled from outside after it is built. Parameter names do not
 * match the field names; each method writes the field named in its body. Nothing is checked, so a
 * null argument is stored as is and a second call overwrites the first.
 */
package com.belbevio.muse.desktop.ui.ott.setting;

import com.belbevio.muse.desktop.AppHelper;
import com.belbevio.muse.desktop.AudioEqManager;
import com.belbevio.muse.desktop.ConfigResponse2;
import com.belbevio.muse.desktop.LanguageManager;
import com.belbevio.muse.desktop.PlayerManager;
import javax.inject.Provider;
import com.belbevio.muse.desktop.SettingItemFactory;
import com.belbevio.muse.desktop.SettingsStore;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.template.TemplateManager;

public final class OttSettingsFieldInjector {

    public static void injectSettingsViewModel(OttSettingsFragment fragment, SettingsStore settingsViewModel) {
        fragment.settingsStore = settingsViewModel;
    }

    public static void injectSettingsNavigator(OttSettingsFragment fragment, SettingItemFactory settingsNavigator) {
        fragment.settingItemFactory = settingsNavigator;
    }

    /**
     * A Provider is stored rather than a ConfigResponse2, so the fragment obtains a value only
     * when it calls get.
     */
    public static void injectSettingsItems(OttSettingsFragment fragment, Provider<ConfigResponse2> settingsItems) {
        fragment.errorProvider = settingsItems;
    }

    public static void injectSettingsAdapter(OttSettingsFragment fragment, PlayerManager settingsAdapter) {
        fragment.settingsProvider = settingsAdapter;
    }

    public static void injectSettingsRouter(OttSettingsFragment fragment, LanguageManager settingsRouter) {
        fragment.languageManager = settingsRouter;
    }

    public static void injectSystemInfo(OttSettingsFragment fragment, SystemCtrlManager systemInfo) {
        fragment.systemController = systemInfo;
    }

    public static void injectTemplateBase(OttSettingsFragment fragment, TemplateManager templateBase) {
        fragment.templateHelper = templateBase;
    }

    public static void injectSettingsController(OttSettingsFragment fragment, AudioEqManager settingsController) {
        fragment.audioEqManager = settingsController;
    }

    public static void injectSettingsUiHelper(OttSettingsFragment fragment, AppHelper settingsUiHelper) {
        fragment.dataCleaner = settingsUiHelper;
    }
}
