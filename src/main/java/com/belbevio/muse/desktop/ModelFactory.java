package com.belbevio.muse.desktop;

/**
 * Builds a new MarqueeViewModel on every get call and reads the settings provider once per call.
 */
public final class ModelFactory implements InstanceFactory<MarqueeViewModel> {
  private final InstanceProvider<Preferences> provider;

  public ModelFactory(InstanceProvider<Preferences> provider) {
    this.provider = provider;
  }

  @Override
  public MarqueeViewModel get() {
    return createModel(provider);
  }

  public static ModelFactory create(InstanceProvider<Preferences> provider) {
    return new ModelFactory(provider);
  }

  public static MarqueeViewModel createModel(InstanceProvider<Preferences> provider) {
    MarqueeViewModel instance = new MarqueeViewModel();
    ModelInjector.injectSettings(instance, provider.get());
    return instance;
  }
}
