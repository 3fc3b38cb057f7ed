package com.belbevio.muse.desktop;

/**
 * Each get() builds a new SongRecommendViewModel and resolves both providers again. The services
 * are assigned after the no-argument constructor returns, so the constructor cannot use them.
 */
public final class SongRecommendViewModelFactory implements Factory {
  private final Provider2<SongRepository> playerService;

  private final Provider2<SettingsStore> orderServiceProvider;

  public SongRecommendViewModelFactory(Provider2<SongRepository> playerService,
      Provider2<SettingsStore> orderServiceProvider) {
    this.playerService = playerService;
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public Object get() {
    return createViewModel();
  }

  public SongRecommendViewModel createViewModel() {
    return buildViewModel(playerService, orderServiceProvider
    );
  }

  public static SongRecommendViewModel buildViewModel(
      Provider2<SongRepository> playerService, Provider2<SettingsStore> orderServiceProvider) {
    SongRecommendViewModel viewModel = new SongRecommendViewModel();
    SongRecommendFieldSetter.setPlayerService(viewModel, playerService.get());
    SongRecommendFieldSetter.setOrderService(viewModel, orderServiceProvider.get());
    return viewModel;
  }

  public static SongRecommendViewModelFactory newInstance(
      Provider2<SongRepository> playerService,
      Provider2<SettingsStore> orderServiceProvider) {
    return new SongRecommendViewModelFactory(
            playerService,
            orderServiceProvider
    );
  }
}
