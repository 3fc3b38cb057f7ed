package com.belbevio.muse.desktop.common.bean;

/**
 * The filters of a singer search, shared by the data sources of one singer list.
 */
public class SingerSearchParams {
    private String keyword = "";
    // 关键字类型: 0-文字 1-拼音首字母
    private int keywordType = 0;
    private String area = "";// 地区
    private String type = "";// 性别/组合
    // 1-gcw 歌星页 (page_gcw)
    private int gcw = 0;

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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGcw() {
        return gcw;
    }

    public void setGcw(int gcw) {
        this.gcw = gcw;
    }
}
