/*
 * Builds a MarqueeViewModel for dependency injection: each get() call creates a new instance and
 * hands it, through ModelInjector, the Preferences taken from the provider at that moment.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory implements Factory<MarqueeViewModel> {
  private final Provider<Preferences> provider;

  public ModelFactory(Provider<Preferences> provider) {
    this.provider = provider;
  }

  @Override
  public MarqueeViewModel get() {
    return createModel(provider);
  }

  public static ModelFactory create(Provider<Preferences> provider) {
    return new ModelFactory(provider);
  }

  /**
   * The provider is read once per created model, and nothing is cached between calls.
   */
  public static MarqueeViewModel createModel(Provider<Preferences> provider) {
    MarqueeViewModel instance = new MarqueeViewModel();
    ModelInjector.injectSettings(instance, provider.get());
    return instance;
  }
}
