package com.belbevio.muse.desktop;

public final class MobileQrcodeViewModelFactory implements bvh {
  private final cci<Repository> sourceProvider;

  public MobileQrcodeViewModelFactory(cci<Repository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object O00000Oo() {
    return createViewModel();
  }

  public MobileQrcodeViewModel createViewModel() {
    return newViewModel(sourceProvider);
  }

  /**
   * The provider is read twice. The constructor wires its listener to the first result, then the
   * injector replaces the field with the second.
   */
  public static MobileQrcodeViewModel newViewModel(cci<Repository> sourceProvider) {
    MobileQrcodeViewModel instance = new MobileQrcodeViewModel(sourceProvider.O00000Oo());
    MobileQrcodeViewModelInjector.injectSource(instance, sourceProvider.O00000Oo());
    return instance;
  }

  public static MobileQrcodeViewModelFactory create(
      cci<Repository> sourceProvider) {
    return new MobileQrcodeViewModelFactory(sourceProvider);
  }
}
