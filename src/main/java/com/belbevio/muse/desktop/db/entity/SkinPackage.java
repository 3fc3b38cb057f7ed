/*
 * A mutable data holder for one skin package. Each private field is reached from outside only
 * through its matching getter and setter, which store and return the value as given, with no
 * checks or copies. The two tradition flags are public fields with no accessors, so callers set
 * and read them directly. A new instance starts with null strings, false flags, and zero state and
 * end time until something fills them in.
 */
package com.belbevio.muse.desktop.db.entity;

/**
 * A skin package. The server fields describe the package; dirPath, skinPath, md5 and the flags
 * below them are local state that SkinPackageRepository copies from the stored package onto the
 * server's copy.
 */
public class SkinPackage {
    private String id;
    private String name;
    private String avatarUrl;
    private String avatarPortUrl;
    private String downloadUrl;

    private String dirPath;
    private String skinPath;
    private String md5;
    private boolean storeConfig;
    private boolean isDefault;
    private boolean userSelected;
    /**
     * Download state and its end time in seconds, as written by SkinPackageDao.updateSkinPackageState.
     */
    private int state;
    private int endTime;

    /**
     * These are public and sit outside the accessor pairs, so any code holding the object can
     * change them without going through a setter.
     */
    public boolean isTradition;
    public boolean isTabsTradition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarPortUrl() {
        return avatarPortUrl;
    }

    public void setAvatarPortUrl(String avatarPortUrl) {
        this.avatarPortUrl = avatarPortUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public String getSkinPath() {
        return skinPath;
    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isStoreConfig() {
        return storeConfig;
    }

    public void setStoreConfig(boolean storeConfig) {
        this.storeConfig = storeConfig;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The setter drops the is prefix of its field, so this property's accessor pair is isDefault()
     * and setDefault(boolean).
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isUserSelected() {
        return userSelected;
    }

    public void setUserSelected(boolean userSelected) {
        this.userSelected = userSelected;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getEndTime() {
        return endTime;
    }

    /**
     * The value is stored as given; a zero or negative end time is not rejected here.
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
