/*
 * Static setters that write each dependency straight into a TemplateManager field;
 * PresenterFactory calls all four right after construction. Because the fields are assigned
 * directly, they must stay accessible from this package.
 */
package com.belbevio.muse.desktop.feature.template;

import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.SkinPackageDao;
import com.belbevio.muse.desktop.SkinPackageRepository;

public final class PresenterInjector {
  public static void injectJsonParser(TemplateManager instance, JsonParser jsonParser) {
    instance.jsonParser = jsonParser;
  }

  public static void injectSettingsStore(TemplateManager instance, SkinPackageDao settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectTemplateLoader(TemplateManager instance,
      TemplateLoader templateLoader) {
    instance.templateLoader = templateLoader;
  }

  public static void injectThemeManager(TemplateManager instance,
      SkinPackageRepository themeManager) {
    instance.themeManager = themeManager;
  }
}
