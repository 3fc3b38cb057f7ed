/*
 * Writes the repository straight into the view model's package-private field.
 */
package com.belbevio.muse.desktop;

public final class SingerViewModel_MembersInjector {
  public static void injectRepository(SingerViewModel instance, SingerRepository repository) {
    instance.repository = repository;
  }
}
