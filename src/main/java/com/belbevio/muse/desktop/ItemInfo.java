/*
 * Plain holder for a name, label, code and integer resource id, all public and set together by the
 * constructor.
 */
package com.belbevio.muse.desktop;

public class ItemInfo {
    public String label;
    public String name;
    public int resId;
    public String code;

    public ItemInfo(String name, int resId, String label, String code) {
        this.name = name;
        this.resId = resId;
        this.label = label;
        this.code = code;
    }
}
