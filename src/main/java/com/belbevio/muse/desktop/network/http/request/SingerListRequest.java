/*
 * Requests one page of singers: a Builder collects optional search params plus a page index and
 * size, and create() makes a fresh request with five filter values and the paging. Each call to
 * create() returns a new instance, so one Builder can produce several pages by changing pageIndex
 * between calls.
 */
package com.belbevio.muse.desktop.network.http.request;

import com.belbevio.muse.desktop.common.bean.SingerSearchParams;

/**
 * One page of singers from the song server. The filters are copied from a SingerSearchParams
 * when the request is created.
 */
public class SingerListRequest {
    private String keyword;
    // 关键字类型: 0-文字 1-拼音首字母
    private int keyword_type;
    // 地区
    private String area;
    // 性别/组合
    private String type;
    private int gcw;
    // 从1开始
    private int page_index;
    private int page_count;

    /**
     * The keyword is the only filter that can be read or replaced after create(); the other
     * filters keep the values copied in.
     */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public static class Builder {
        private SingerSearchParams searchParams;
        private int pageIndex;
        private int pageCount;

        public Builder searchParams(SingerSearchParams searchParams) {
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
        public SingerListRequest create() {
            SingerListRequest request = new SingerListRequest();
            SingerSearchParams params = searchParams;
            // With null params every filter keeps its Java default, null for the strings and 0 for
            // keyword_type and gcw, and only the paging is filled.
            if (params != null) {
                request.keyword = params.getKeyword();
                request.keyword_type = params.getKeywordType();
                request.area = params.getArea();
                request.type = params.getType();
                request.gcw = params.getGcw();
            }
            // Paging is set in both branches; a Builder whose pageIndex was never called passes 0.
            request.page_index = pageIndex;
            request.page_count = pageCount;
            return request;
        }
    }
}
