/*
 * Assigns the package-private api field of a ReportService; ReportServiceFactory.create calls it
 * right after construction.
 */
package com.belbevio.muse.desktop;

public final class ReportServiceInjector {
  public static void injectApi(ReportService instance, MuseHttpService api) {
    instance.api = api;
  }
}
