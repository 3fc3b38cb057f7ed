package com.belbevio.muse.desktop.common.bean;

/**
 * The filters of a playlist search, shared by the data sources of one playlist page.
 */
public class PlaylistSearchParams {
    private String keyword = "";
    // 关键字类型: 0-文字 1-拼音首字母
    private int keywordType = 0;
    // 歌单类型
    private int type = 0;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
