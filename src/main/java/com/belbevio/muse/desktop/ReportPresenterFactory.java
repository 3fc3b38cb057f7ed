/*
 * Dagger factory that builds a ReportPresenter from four providers, passing a MuseHttpService, a
 * PlaylistRepository, a DeviceRepository and a LoadingView2 to its constructor in that order.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportPresenterFactory implements Factory<ReportPresenter> {
  private final Provider<MuseHttpService> reportServiceProvider;

  private final Provider<PlaylistRepository> serializerProvider;

  private final Provider<DeviceRepository> storageProvider;

  private final Provider<LoadingView2> apiProvider;

  public ReportPresenterFactory(Provider<MuseHttpService> reportServiceProvider,
      Provider<PlaylistRepository> serializerProvider,
      Provider<DeviceRepository> storageProvider,
      Provider<LoadingView2> apiProvider) {
    this.reportServiceProvider = reportServiceProvider;
    this.serializerProvider = serializerProvider;
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ReportPresenter get() {
    return newReportPresenter(reportServiceProvider, serializerProvider, storageProvider, apiProvider);
  }

  /**
   * Static shorthand for the constructor.
   */
  public static ReportPresenterFactory create(Provider<MuseHttpService> reportServiceProvider,
      Provider<PlaylistRepository> serializerProvider,
      Provider<DeviceRepository> storageProvider, Provider<LoadingView2> apiProvider) {
    return new ReportPresenterFactory(reportServiceProvider, serializerProvider, storageProvider, apiProvider);
  }

  public static ReportPresenter newReportPresenter(Provider<MuseHttpService> reportServiceProvider,
      Provider<PlaylistRepository> serializerProvider, Provider<DeviceRepository> storageProvider,
      Provider<LoadingView2> apiProvider) {
    // The providers are passed by position, so their order here must match the ReportPresenter
    // constructor parameters.
    return new ReportPresenter(reportServiceProvider.get(), serializerProvider.get(), storageProvider.get(), apiProvider.get());
  }
}
