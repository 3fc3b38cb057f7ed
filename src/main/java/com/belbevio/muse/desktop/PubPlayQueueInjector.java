/*
 * Static setters that fill PubPlayQueue's three package-visible dependency fields;
 * PubPlayQueueProvider calls them right after construction, before the queue is handed out.
 */
package com.belbevio.muse.desktop;

import com.belbevio.muse.desktop.db.Database;

public final class PubPlayQueueInjector {
  public static void setDatabase(PubPlayQueue instance, Database database) {
    instance.database = database;
  }

  public static void setPubPlayService(PubPlayQueue instance, PubPlayService pubPlayService) {
    instance.pubPlayService = pubPlayService;
  }

  public static void setSongService(PubPlayQueue instance, SongRepository songService) {
    instance.songService = songService;
  }
}
