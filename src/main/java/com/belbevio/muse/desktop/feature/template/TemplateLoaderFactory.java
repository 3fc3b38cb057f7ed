/*
 * Dagger-style factory for TemplateLoader: get goes through createTemplateLoader to the static
 * provideTemplateLoader, which pulls a JsonParser and an Application from the held providers.
 * create wraps the constructor for the same two providers.
 */
package com.belbevio.muse.desktop.feature.template;

import android.app.Application;

import dagger.internal.Factory;
import com.belbevio.muse.desktop.JsonParser;
import javax.inject.Provider;

public final class TemplateLoaderFactory implements Factory<TemplateLoader> {
  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<Application> applicationProvider;

  public TemplateLoaderFactory(Provider<JsonParser> jsonParserProvider,
      Provider<Application> applicationProvider) {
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

  public static TemplateLoader provideTemplateLoader(Provider<JsonParser> jsonParserProvider,
      Provider<Application> applicationProvider) {
    // Each call builds a new loader and, inside it, a new TemplateParser.
    return new TemplateLoader(jsonParserProvider.get(), applicationProvider.get());
  }

  public static TemplateLoaderFactory create(Provider<JsonParser> jsonParserProvider,
      Provider<Application> applicationProvider) {
    return new TemplateLoaderFactory(jsonParserProvider, applicationProvider);
  }
}
