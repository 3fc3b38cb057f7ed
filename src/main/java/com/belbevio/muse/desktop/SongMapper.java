package com.belbevio.muse.desktop;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Turns the song server's language sources into the filter items of the song list and keeps the
 * last list, so the filter bar can be filled before the server answers. Each item's name is the
 * language the song search filters on.
 */
@Singleton
public class SongMapper {

    private static final String PREFS = "song_sources";
    private static final String KEY_SOURCES = "lang_sources";

    private final SharedPreferences prefs;
    private final JsonParser jsonParser;

    @Inject
    public SongMapper(Context context, JsonParser jsonParser) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.jsonParser = jsonParser;
    }

    /**
     * Maps the source names in server order, skipping empty ones, and keeps them for
     * getCachedSongs.
     */
    public List<ItemInfo> mapSourceList(List<String> sources) {
        List<String> names = new ArrayList<>();
        if (sources != null) {
            for (String source : sources) {
                if (!TextUtils.isEmpty(source)) {
                    names.add(source);
                }
            }
        }
        prefs.edit().putString(KEY_SOURCES, jsonParser.toJson(names)).apply();
        return toItems(names);
    }

    /**
     * The items of the last mapped list; empty before any list was mapped.
     */
    public List<ItemInfo> getCachedSongs() {
        String[] names = jsonParser.fromJson(prefs.getString(KEY_SOURCES, null), String[].class);
        return toItems(names == null ? new ArrayList<>() : Arrays.asList(names));
    }

    private static List<ItemInfo> toItems(List<String> names) {
        List<ItemInfo> items = new ArrayList<>();
        for (String name : names) {
            items.add(new ItemInfo(name, 0, name, name));
        }
        return items;
    }
}
