/*
 * Sets the PlaylistRepository2 field of a PlaylistViewModel2 after construction.
 */
package com.belbevio.muse.desktop;

public final class PlaylistViewModelInjector2 {
  public static void injectRepository(PlaylistViewModel2 instance,
      PlaylistRepository2 repository) {
    instance.repository = repository;
  }
}
