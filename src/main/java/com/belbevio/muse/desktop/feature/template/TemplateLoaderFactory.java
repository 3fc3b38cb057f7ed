package com.belbevio.muse.desktop.feature.template;

import android.app.Application;

import com.belbevio.muse.desktop.Factory;
import com.belbevio.muse.desktop.JsonParser;
import com.belbevio.muse.desktop.Provider2;

/**
 * Each get() builds a new TemplateLoader, and with it a new TemplateParser.
 */
public final class TemplateLoaderFactory implements Factory<TemplateLoader> {
  private final Provider2<JsonParser> jsonParserProvider;

  private final Provider2<Application> applicationProvider;

  public TemplateLoaderFactory(Provider2<JsonParser> jsonParserProvider,
      Provider2<Application> applicationProvider) {
    this.jsonParserProvider = jsonParserProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TemplateLoader get() {
    return createTemplateLoader();
  }

  public TemplateLoader createTemplateLoader() {
    return provideTemplateLoader(jsonParserProvider, applicationProvider);
  }

  public static TemplateLoader provideTemplateLoader(Provider2<JsonParser> jsonParserProvider,
      Provider2<Application> applicationProvider) {
    // Both providers are resolved at call time, not when the factory is created.
    return new TemplateLoader(jsonParserProvider.get(), applicationProvider.get());
  }

  public static TemplateLoaderFactory create(Provider2<JsonParser> jsonParserProvider,
      Provider2<Application> applicationProvider) {
    return new TemplateLoaderFactory(jsonParserProvider, applicationProvider);
  }
}
