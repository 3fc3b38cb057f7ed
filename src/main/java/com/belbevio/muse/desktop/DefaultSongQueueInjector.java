/*
 * Static setters that fill DefaultSongQueue's package-visible dependency fields;
 * DefaultSongQueueProvider calls both right after construction.
 */
package com.belbevio.muse.desktop;

public final class DefaultSongQueueInjector {
  public static void setSongService(DefaultSongQueue instance, SongRepository songService) {
    instance.songService = songService;
  }

  public static void setUserInfo(DefaultSongQueue instance, AppSettingsManager userInfo) {
    instance.userInfo = userInfo;
  }
}
