package com.belbevio.muse.desktop.network.http.request;

/**
 * A song search from the voice assistant: by song name, optionally narrowed by tid and singer
 * name. Fields left unset are not sent.
 */
public class SongAiSearchRequest {
    private String tid;
    private String singer_name;
    private String song_name;
    private Integer search_type;
    private Integer page_index;
    private Integer page_count;

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setSingerName(String singerName) {
        this.singer_name = singerName;
    }

    public void setSongName(String songName) {
        this.song_name = songName;
    }

    public void setSearchType(int searchType) {
        this.search_type = searchType;
    }

    public void setPageIndex(int pageIndex) {
        this.page_index = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.page_count = pageCount;
    }
}
