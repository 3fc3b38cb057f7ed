/*
 * Writes the two services into a SongRecommendViewModel's package-visible fields for
 * SongRecommendViewModelFactory.
 */
package com.belbevio.muse.desktop;

public final class SongRecommendFieldSetter {
  public static void setPlayerService(SongRecommendViewModel viewModel,
      SongRepository playerService) {
    viewModel.recommendService = playerService;
  }

  public static void setOrderService(SongRecommendViewModel viewModel,
      SettingsStore orderService) {
    viewModel.orderService = orderService;
  }
}
