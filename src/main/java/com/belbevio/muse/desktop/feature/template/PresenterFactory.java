package com.belbevio.muse.desktop.feature.template;

import android.app.Application;

import com.belbevio.muse.desktop.Factory;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Provider2;
import com.belbevio.muse.desktop.SkinPackageDao;
import com.belbevio.muse.desktop.SkinPackageRepository;

/**
 * Each get() builds a new TemplateManager and resolves all five providers again, so no instance is
 * shared between calls.
 */
public final class PresenterFactory implements Factory<TemplateManager> {
  private final Provider2<Application> applicationProvider;

  private final Provider2<JsonParser> jsonParserProvider;

  /**
   * Despite the field name, this provider supplies a SkinPackageDao.
   */
  private final Provider2<SkinPackageDao> settingsStoreProvider;

  private final Provider2<TemplateLoader> templateLoaderProvider;

  /**
   * Despite the field name, this provider supplies a SkinPackageRepository.
   */
  private final Provider2<SkinPackageRepository> themeManagerProvider;

  public PresenterFactory(
      Provider2<Application> applicationProvider,
      Provider2<JsonParser> jsonParserProvider,
      Provider2<SkinPackageDao> settingsStoreProvider,
      Provider2<TemplateLoader> templateLoaderProvider,
      Provider2<SkinPackageRepository> themeManagerProvider) {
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
      Provider2<Application> applicationProvider,
      Provider2<JsonParser> jsonParserProvider,
      Provider2<SkinPackageDao> settingsStoreProvider,
      Provider2<TemplateLoader> templateLoaderProvider,
      Provider2<SkinPackageRepository> themeManagerProvider) {
    // Only the Application goes through the constructor. The other four dependencies are set on
    // fields after construction, so they are still null while the TemplateManager constructor
    // runs.
    TemplateManager templateManager=new TemplateManager(applicationProvider.get());
    PresenterInjector.injectJsonParser(templateManager, jsonParserProvider.get());
    PresenterInjector.injectSettingsStore(templateManager, settingsStoreProvider.get());
    PresenterInjector.injectTemplateLoader(templateManager, templateLoaderProvider.get());
    PresenterInjector.injectThemeManager(templateManager, themeManagerProvider.get());
    return templateManager;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static PresenterFactory create(
      Provider2<Application> applicationProvider,
      Provider2<JsonParser> jsonParserProvider,
      Provider2<SkinPackageDao> settingsStoreProvider,
      Provider2<TemplateLoader> templateLoaderProvider,
      Provider2<SkinPackageRepository> themeManagerProvider) {
    return new PresenterFactory(applicationProvider, jsonParserProvider, settingsStoreProvider, templateLoaderProvider, themeManagerProvider);
  }
}
