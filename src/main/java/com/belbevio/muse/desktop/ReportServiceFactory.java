/*
 * A Dagger Factory that builds a ReportService and fills its api field from the provider; get and
 * create() both build a new instance on each call.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportServiceFactory implements Factory {
  private final Provider<MuseHttpService> apiProvider;

  public ReportServiceFactory(Provider<MuseHttpService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public static ReportServiceFactory of(Provider<MuseHttpService> apiProvider) {
    return new ReportServiceFactory(apiProvider);
  }

  public static ReportService create(Provider<MuseHttpService> apiProvider) {
    ReportService instance = new ReportService();
    // apiProvider.get() is called once per instance, so each ReportService holds whatever the
    // provider returned when it was built.
    ReportServiceInjector.injectApi(instance, apiProvider.get());
    return instance;
  }
  public ReportService create() {
    return create(apiProvider);
  }
}
