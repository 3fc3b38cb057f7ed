/*
 * Dagger factory that builds an AccompReceiverRegistrar from the Application supplied by a
 * provider.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccompReceiverRegistrarFactory implements Factory<AccompReceiverRegistrar> {
  private final Provider<Application> applicationProvider;

  public AccompReceiverRegistrarFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccompReceiverRegistrar get() {
    return provideAccompReceiverRegistrar(applicationProvider);
  }

  public static AccompReceiverRegistrarFactory create(
      Provider<Application> applicationProvider) {
    return new AccompReceiverRegistrarFactory(applicationProvider);
  }

  /**
   * The Application is fetched from the provider when this is called, not when the factory is
   * created.
   */
  public static AccompReceiverRegistrar provideAccompReceiverRegistrar(Provider<Application> applicationProvider) {
    return new AccompReceiverRegistrar(applicationProvider.get());
  }
}
