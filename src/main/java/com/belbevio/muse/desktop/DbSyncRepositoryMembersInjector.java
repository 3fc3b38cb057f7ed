/*
 * Sets the HTTP service field of a DbSyncRepository after it is constructed.
 */
package com.belbevio.muse.desktop;

public final class DbSyncRepositoryMembersInjector {
  public static void injectApiService(DbSyncRepository instance, MuseHttpService apiService) {
    instance.apiService = apiService;
  }
}
