package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

/**
 * A file the store supplies (logo, boot animation, advert picture): where to fetch it, its md5,
 * the name and extension to save it under, and the path once it is on the box.
 */
public class StoreMaterial {
    private final String url;
    private final String md5;
    private String name = "";
    private String ext = "";
    private String path = "";

    public StoreMaterial(String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * name + "." + ext, for example "bootlogo.img".
     */
    public String getFileName() {
        return name + "." + ext;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * A material without an address is not configured.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }
}
