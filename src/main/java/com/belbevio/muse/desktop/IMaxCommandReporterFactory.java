/*
 * Builds IMaxCommandReporter instances for dependency injection from three providers. Each get()
 * call pulls the Application, Database and HTTP service from the providers and constructs a new
 * reporter, so this factory caches nothing.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IMaxCommandReporterFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<MuseHttpService> apiServiceProvider;

  public IMaxCommandReporterFactory(
      Provider<Application> applicationProvider,
      Provider<Database> databaseProvider,
      Provider<MuseHttpService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Returns the same result as get(), typed as Object.
   */
  public Object O00000Oo() {
    return get();
  }

  public IMaxCommandReporter get() {
    return provideReporter(applicationProvider, databaseProvider, apiServiceProvider);
  }

  public static IMaxCommandReporterFactory create(Provider<Application> applicationProvider,
      Provider<Database> databaseProvider,
      Provider<MuseHttpService> apiServiceProvider) {
    return new IMaxCommandReporterFactory(applicationProvider, databaseProvider, apiServiceProvider);
  }

  /**
   * Static, so a reporter can be built without a factory instance; each provider is resolved at
   * call time.
   */
  public static IMaxCommandReporter provideReporter(Provider<Application> applicationProvider, Provider<Database> databaseProvider,
      Provider<MuseHttpService> apiServiceProvider) {
    return new IMaxCommandReporter(applicationProvider.get(), databaseProvider.get(), apiServiceProvider.get());
  }
}
