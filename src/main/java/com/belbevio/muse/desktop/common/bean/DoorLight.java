/*
 * Holds the command strings for the door light on and off and for the ceiling light. getCodeByType
 * picks one of them by a type string, and each setter puts a fixed default in place of a null or
 * empty value.
 */
package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

/**
 * 包厢灯顶灯配置
 */
public class DoorLight {
    /**
     * 门口灯 ‘开’命令
     */
    private String open;
    /**
     * 门口灯 ‘关’命令
     */
    private String close;
    /**
     * 顶灯命令
     */
    private String clean;

    public void setOpen(String open) {
        // 门口灯 '开'的命令，默认 6E
        this.open = TextUtils.isEmpty(open) ? "6E" : open;
    }

    public void setClose(String close) {
        // 门口灯  '关'的命令
        this.close = TextUtils.isEmpty(close) ? "74" : close;
    }

    public void setClean(String clean) {
        // 顶灯命令，默认 75
        this.clean = TextUtils.isEmpty(clean) ? "75" : clean;
    }

    /**
     * 根据灯的类型获取具体命令
     *
     * @param type 1- 门口灯开 2- 门口灯关 3- 顶灯命令
     */
    public String getCodeByType(String type) {
        // A null type throws here, because a switch on a String calls hashCode. An unknown type
        // such as "4" gives an empty string.
        switch (type) {
            case "1":
                return open;
            case "2":
                return close;
            case "3":
                return clean;
            default:
                return "";
        }
    }

    /**
     * Each setter fills in a default, so this is true only when some setter was never called.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(open) || TextUtils.isEmpty(close) || TextUtils.isEmpty(clean);
    }
}
