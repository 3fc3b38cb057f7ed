/*
 * Requests a page of favourite songs: the Builder stores optional SongSearchParams and the paging,
 * and create() builds a new request from thirteen filter values plus page_index and page_count.
 * The filter set matches the song list request and lacks the recent_day filter of the
 * clicked-songs request.
 */
package com.belbevio.muse.desktop.network.http.request;

import com.belbevio.muse.desktop.common.bean.SongSearchParams;

/**
 * One page of the favourite songs.
 * The filters are copied from a SongSearchParams when the request is created, so later
 * changes to the params do not reach it.
 */
public class SongFavListRequest {
    // 0-全部歌曲 1-本机歌曲
    private int search_type;
    private String keyword;
    // 关键字类型: 0-文字 1-拼音首字母
    private int keyword_type;
    // 歌名字数，0表示不限
    private int name_len;
    private String singer_id;
    private String playlist_id;
    private int playlist_rank_type;
    private String album_id;
    private String lang;
    private String source;
    private int sort_type;
    private String playlist_advert_id;
    private int playlist_advert_sort_type;
    // 从1开始
    private int page_index;
    private int page_count;

    /**
     * Only the keyword can be read or replaced after the request is built.
     */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public static class Builder {
        private SongSearchParams searchParams;
        private int pageIndex;
        private int pageCount;

        public Builder searchParams(SongSearchParams searchParams) {
            this.searchParams = searchParams;
            return this;
        }

        public Builder pageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public Builder pageCount(int pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        /**
         * Without search params only the paging is set.
         */
        public SongFavListRequest create() {
            SongFavListRequest request = new SongFavListRequest();
            SongSearchParams params = searchParams;
            // When no params were given the thirteen filters stay at Java defaults, for example
            // search_type 0 for all songs and name_len 0 for any name length.
            if (params != null) {
                // search_type is taken from a public field of the params; the remaining filters
                // come through getters.
                request.search_type = params.search_type;
                request.keyword = params.getKeyword();
                request.keyword_type = params.getKeywordType();
                request.name_len = params.getNameLen();
                request.singer_id = params.getSingerId();
                request.playlist_id = params.getPlaylistId();
                request.playlist_rank_type = params.getPlaylistRankType();
                request.album_id = params.getAlbumId();
                request.lang = params.getLang();
                request.source = params.getSource();
                request.sort_type = params.getSortType();
                request.playlist_advert_id = params.getPlaylistAdvertId();
                request.playlist_advert_sort_type = params.getPlaylistAdvertSortType();
            }
            // Paging is set in every case; a Builder that never received pageIndex sends 0.
            request.page_index = pageIndex;
            request.page_count = pageCount;
            return request;
        }
    }
}
