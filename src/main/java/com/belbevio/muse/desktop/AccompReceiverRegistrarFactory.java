package com.belbevio.muse.desktop;

import android.app.Application;

/**
 * Every get() builds a new registrar from the Application the provider currently supplies; nothing
 * is cached.
 */
public final class AccompReceiverRegistrarFactory implements Factory<AccompReceiverRegistrar> {
  private final Provider2<Application> applicationProvider;

  public AccompReceiverRegistrarFactory(Provider2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AccompReceiverRegistrar get() {
    return provideAccompReceiverRegistrar(applicationProvider);
  }

  public static AccompReceiverRegistrarFactory create(
      Provider2<Application> applicationProvider) {
    return new AccompReceiverRegistrarFactory(applicationProvider);
  }

  public static AccompReceiverRegistrar provideAccompReceiverRegistrar(Provider2<Application> applicationProvider) {
    return new AccompReceiverRegistrar(applicationProvider.get());
  }
}
