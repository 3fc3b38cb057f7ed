/*
 * Dagger-style factory that builds a TemplateManager: get delegates to createPresenter, which
 * passes the five held providers to the static providePresenter. That method constructs the
 * manager from the Application, then asks each remaining provider for one instance and assigns it
 * through PresenterInjector. Every get call therefore produces a new manager and pulls values from
 * all five providers again. create is a static shortcut for the constructor.
 */
package com.belbevio.muse.desktop.feature.template;

import android.app.Application;

import dagger.internal.Factory;
import com.belbevio.muse.desktop.JsonParser;
import javax.inject.Provider;
import com.belbevio.muse.desktop.SkinPackageDao;
import com.belbevio.muse.desktop.SkinPackageRepository;

public final class PresenterFactory implements Factory<TemplateManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<JsonParser> jsonParserProvider;

  /**
   * Supplies the SkinPackageDao that ends up in the manager's settingsStore field.
   */
  private final Provider<SkinPackageDao> settingsStoreProvider;

  private final Provider<TemplateLoader> templateLoaderProvider;

  /**
   * Supplies the SkinPackageRepository that ends up in the manager's themeManager field.
   */
  private final Provider<SkinPackageRepository> themeManagerProvider;

  public PresenterFactory(
      Provider<Application> applicationProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<SkinPackageDao> settingsStoreProvider,
      Provider<TemplateLoader> templateLoaderProvider,
      Provider<SkinPackageRepository> themeManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.templateLoaderProvider = templateLoaderProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public TemplateManager get() {
    return createPresenter();
  }

  public TemplateManager createPresenter() {
    return providePresenter(applicationProvider, jsonParserProvider, settingsStoreProvider, templateLoaderProvider, themeManagerProvider);
  }

  public static TemplateManager providePresenter(
      Provider<Application> applicationProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<SkinPackageDao> settingsStoreProvider,
      Provider<TemplateLoader> templateLoaderProvider,
      Provider<SkinPackageRepository> themeManagerProvider) {
    // Only the Application is a constructor argument; the other four dependencies are set as
    // fields afterwards, so they are still unset while the TemplateManager constructor runs.
    TemplateManager templateManager=new TemplateManager(applicationProvider.get());
    PresenterInjector.injectJsonParser(templateManager, jsonParserProvider.get());
    PresenterInjector.injectSettingsStore(templateManager, settingsStoreProvider.get());
    PresenterInjector.injectTemplateLoader(templateManager, templateLoaderProvider.get());
    PresenterInjector.injectThemeManager(templateManager, themeManagerProvider.get());
    return templateManager;
  }

  public static PresenterFactory create(
      Provider<Application> applicationProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<SkinPackageDao> settingsStoreProvider,
      Provider<TemplateLoader> templateLoaderProvider,
      Provider<SkinPackageRepository> themeManagerProvider) {
    return new PresenterFactory(applicationProvider, jsonParserProvider, settingsStoreProvider, templateLoaderProvider, themeManagerProvider);
  }
}
