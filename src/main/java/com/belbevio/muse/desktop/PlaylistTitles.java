/*
 * Maps a few ActionType keys to string resource ids and resolves them to localized page titles.
 * The map is filled in the constructor, but application is set afterwards by
 * PlaylistTitlesInjector, so getTitle needs that injection first.
 */
package com.belbevio.muse.desktop;

import android.app.Application;

import com.huiaichang.sdm.desktoq.R;

import java.util.HashMap;
import java.util.Map;

public class PlaylistTitles {
    Application application;

    private Map<String, Integer> titleResIds = new HashMap<>();

    public PlaylistTitles() {
        titleResIds.put(ActionType.PLAYLIST_NEW.getKey(), Integer.valueOf(R.string.page_song_new));
        titleResIds.put(ActionType.PLAYLIST_DRAMA.getKey(), Integer.valueOf(R.string.page_song_drama));
        titleResIds.put(ActionType.SINGERS_GCW.getKey(), Integer.valueOf(R.string.page_gcw));
        titleResIds.put(ActionType.SONG_GLOBAL.getKey(), Integer.valueOf(R.string.page_global));
        titleResIds.put(ActionType.PLAYLIST_RED.getKey(), Integer.valueOf(R.string.page_song_red));
        titleResIds.put(ActionType.DISCO.getKey(), Integer.valueOf(R.string.page_disco));
    }

    public String getTitle(String key) {
        // Unknown or null keys return an empty string without touching application; a known key is
        // resolved through the current locale on each call.
        return this.titleResIds.containsKey(key) ? this.application.getString(this.titleResIds.get(key).intValue()) : "";
    }
}
