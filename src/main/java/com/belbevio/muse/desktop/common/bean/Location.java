/*
 * Holds a location made of three text parts that start empty rather than null. The setters accept
 * any value, including null.
 */
package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

/**
 * 终端位置: province, city and area (district).
 */
public class Location {
    private String province = "";
    private String city = "";
    private String area = "";

    public Location() {
    }

    public Location(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Empty only when all three parts are empty.
     */
    public boolean isEmpty() {
        // TextUtils.isEmpty treats null and an empty string alike, so a part set to null still
        // counts as empty. Setting just the city, for example, makes the whole location non-empty.
        return TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(area);
    }
}
