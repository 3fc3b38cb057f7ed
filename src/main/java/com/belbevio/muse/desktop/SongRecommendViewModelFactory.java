/*
 * Builds SongRecommendViewModel instances: each get() or createViewModel call creates one with the
 * no-argument constructor, then resolves the SongRepository and SettingsStore providers and writes
 * them in through SongRecommendFieldSetter.
 */
package com.belbevio.muse.desktop;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SongRecommendViewModelFactory implements Factory {
  private final Provider<SongRepository> playerService;

  private final Provider<SettingsStore> orderServiceProvider;

  /**
   * The providers are only stored; nothing is resolved until a view model is built.
   */
  public SongRecommendViewModelFactory(Provider<SongRepository> playerService,
      Provider<SettingsStore> orderServiceProvider) {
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
      Provider<SongRepository> playerService, Provider<SettingsStore> orderServiceProvider) {
    // Fields are written after construction, so the view model's constructor cannot use either
    // service.
    SongRecommendViewModel viewModel = new SongRecommendViewModel();
    SongRecommendFieldSetter.setPlayerService(viewModel, playerService.get());
    SongRecommendFieldSetter.setOrderService(viewModel, orderServiceProvider.get());
    return viewModel;
  }

  /**
   * Static equivalent of the constructor; it resolves nothing.
   */
  public static SongRecommendViewModelFactory newInstance(
      Provider<SongRepository> playerService,
      Provider<SettingsStore> orderServiceProvider) {
    return new SongRecommendViewModelFactory(
            playerService,
            orderServiceProvider
    );
  }
}
