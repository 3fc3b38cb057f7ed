/*
 * Holds device details that are filled one by one through setters. Until set, each string is null
 * and each number is 0, so readers must allow for missing values.
 */
package com.belbevio.muse.desktop.common.bean;

/**
 * This box's hardware and app version, as reported to the server.
 */
public class Device {
    /**
     * The id is whatever the caller sets; it is not generated here.
     */
    private String id;
    private String brand;
    private String model;
    private String system_version;
    /**
     * The app version is kept twice: as a display name string and as an integer code that can be
     * compared numerically.
     */
    private String app_version_name;
    private int app_version_code;
    /**
     * Width and height are stored as given; nothing here checks their range or their units.
     */
    private int width;
    private int height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemVersion() {
        return system_version;
    }

    public void setSystemVersion(String systemVersion) {
        this.system_version = systemVersion;
    }

    public String getAppVersionName() {
        return app_version_name;
    }

    public void setAppVersionName(String appVersionName) {
        this.app_version_name = appVersionName;
    }

    public int getAppVersionCode() {
        return app_version_code;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.app_version_code = appVersionCode;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
