package com.belbevio.muse.desktop;

/**
 * Each get() returns a new KeywordViewModel whose repository is fetched from the provider at that
 * moment. Nothing is cached.
 */
public final class KeywordViewModelProvider implements bvh {
  private final cci<MobileQrcodeViewModel> repositoryProvider;

  @Override
  public Object O00000Oo() {
    return get();
  }

  public KeywordViewModelProvider(cci<MobileQrcodeViewModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public KeywordViewModel get() {
    return newInstance(repositoryProvider);
  }

  public static KeywordViewModel newInstance(cci<MobileQrcodeViewModel> repositoryProvider) {
    KeywordViewModel instance = new KeywordViewModel();
    KeywordViewModelInjector.injectRepository(instance, repositoryProvider.O00000Oo());
    return instance;
  }

  /**
   * Nothing is fetched here; the provider is first asked inside get().
   */
  public static KeywordViewModelProvider create(
      cci<MobileQrcodeViewModel> repositoryProvider) {
    return new KeywordViewModelProvider(repositoryProvider);
  }
}
