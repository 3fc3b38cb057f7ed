package com.belbevio.muse.desktop;

/**
 * Every create() asks the provider for the api again and returns a new ReportService, so instances
 * are never shared.
 */
public final class ReportServiceFactory implements bvh {
  private final cci<MuseHttpService> apiProvider;

  public ReportServiceFactory(cci<MuseHttpService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Object O00000Oo() {
    return create();
  }

  public static ReportServiceFactory of(cci<MuseHttpService> apiProvider) {
    return new ReportServiceFactory(apiProvider);
  }

  public static ReportService create(cci<MuseHttpService> apiProvider) {
    ReportService instance = new ReportService();
    ReportServiceInjector.injectApi(instance, apiProvider.O00000Oo());
    return instance;
  }
  public ReportService create() {
    return create(apiProvider);
  }
}
