package com.belbevio.muse.desktop;

import android.app.Application;

import com.belbevio.muse.desktop.db.Database;

/**
 * Each get builds a new IMaxCommandReporter, reading the application, database and service from
 * their providers at that moment.
 */
public final class IMaxCommandReporterFactory implements bvh {
  private final cci<Application> applicationProvider;

  private final cci<Database> databaseProvider;

  private final cci<MuseHttpService> apiServiceProvider;

  public IMaxCommandReporterFactory(
      cci<Application> applicationProvider,
      cci<Database> databaseProvider,
      cci<MuseHttpService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Object O00000Oo() {
    return get();
  }

  public IMaxCommandReporter get() {
    return provideReporter(applicationProvider, databaseProvider, apiServiceProvider);
  }

  public static IMaxCommandReporterFactory create(cci<Application> applicationProvider,
      cci<Database> databaseProvider,
      cci<MuseHttpService> apiServiceProvider) {
    return new IMaxCommandReporterFactory(applicationProvider, databaseProvider, apiServiceProvider);
  }

  public static IMaxCommandReporter provideReporter(cci<Application> applicationProvider, cci<Database> databaseProvider,
      cci<MuseHttpService> apiServiceProvider) {
    // The providers are read on every call, so a new reporter also reloads PlayCtrl in its
    // constructor.
    return new IMaxCommandReporter(applicationProvider.O00000Oo(), databaseProvider.O00000Oo(), apiServiceProvider.O00000Oo());
  }
}
