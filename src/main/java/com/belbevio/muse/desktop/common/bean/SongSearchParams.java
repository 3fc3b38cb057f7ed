/*
 * Keeps the filters of one song search as plain mutable fields with getters and setters. Nothing
 * here checks or combines them, so a reader of the object sees whatever was set last. The strings
 * start as "" rather than null, and nameLen and recentDay start at their no-filter values 0 and
 * -1.
 */
package com.belbevio.muse.desktop.common.bean;

/**
 * The filters of a song search. One object is shared by the data sources of a list, so a setter
 * changes what the next load asks for.
 */
public class SongSearchParams {
    /**
     * 0 searches the whole library, 1 only the songs on the box.
     */
    public int search_type = 0;
    // 收藏
    public boolean isFav = false;

    /**
     * Read together with keywordType: the same string counts as text when that is 0 and as pinyin
     * initials when it is 1.
     */
    private String keyword = "";
    // 关键字类型: 0-文字 1-拼音首字母
    private int keywordType = 0;
    // 歌名字数，0表示不限
    private int nameLen = 0;
    /**
     * The id filters start as "". Setters store the value as given, so passing null replaces the
     * empty default.
     */
    private String singerId = "";
    private String playlistId = "";
    private int playlistRankType = 0;
    private String albumId = "";
    private String lang = "";
    private String source = "";
    /**
     * Songs clicked within this many days; -1, the default, means no such filter.
     */
    private int recentDay = -1;
    private int sortType = 0;
    /**
     * Held apart from playlistId, so one object can carry an advert id and a playlist id at the
     * same time.
     */
    private String playlistAdvertId = "";
    private int playlistAdvertSortType = 0;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getKeywordType() {
        return keywordType;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }

    public int getNameLen() {
        return nameLen;
    }

    /**
     * Stored without a check. Setting 0 turns the name-length filter back off.
     */
    public void setNameLen(int nameLen) {
        this.nameLen = nameLen;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public int getPlaylistRankType() {
        return playlistRankType;
    }

    public void setPlaylistRankType(int playlistRankType) {
        this.playlistRankType = playlistRankType;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getRecentDay() {
        return recentDay;
    }

    /**
     * No range check: passing -1 restores the default of no day filter, and any other value is
     * stored as is.
     */
    public void setRecentDay(int recentDay) {
        this.recentDay = recentDay;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getPlaylistAdvertId() {
        return playlistAdvertId;
    }

    public void setPlaylistAdvertId(String playlistAdvertId) {
        this.playlistAdvertId = playlistAdvertId;
    }

    public int getPlaylistAdvertSortType() {
        return playlistAdvertSortType;
    }

    public void setPlaylistAdvertSortType(int playlistAdvertSortType) {
        this.playlistAdvertSortType = playlistAdvertSortType;
    }
}
