package com.belbevio.muse.desktop;

/**
 * What a home template module or banner opens (ModuleAction). The key is the name the template
 * files and the reports use: the constant's name in lower case.
 */
public enum ActionType {
    RECOMMEND,
    DISCO,
    RANK,
    RECENT,
    FAVORITE,
    PLAYLIST,
    SINGER,
    SINGERS_GCW,
    MOVIE_LOCAL,
    APP_STORE,
    VIDEO_BROADCAST,
    SONG,
    SONG_TYPE,
    SONG_LANG,
    SONG_LOCAL,
    SONG_STYLE,
    SONG_GLOBAL,
    SONG_TYPE_DRAMA,
    PLAYLIST_DRAMA,
    PLAYLIST_RED,
    PLAYLIST_NEW,
    PLAYLIST_DISCO,
    PLAYLIST_HOT,
    PLAYLIST_TIKTOK,
    PLAYLIST_HD,
    PLAYLIST_OLD_SONG,
    PLAYLIST_CHILD,
    MOVIE_ACTION,
    MOVIE_CARTOON,
    MOVIE_COMEDY,
    MOVIE_LOVE,
    MOVIE_SIC_FI,
    MOVIE_SEARCH,
    AI_HELPER,
    SETTING,
    EXIT,
    POWER_OFF;

    private final String key;

    ActionType() {
        this.key = name().toLowerCase(java.util.Locale.ROOT);
    }

    public String getKey() {
        return key;
    }
}
