package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

/**
 * An incremental upgrade patch of a package: it turns the installed versionCode vc into the
 * package's new version.
 */
public class Patch {
    private int vc;// 旧版本号
    private String url = "";
    private String md5 = "";

    public int getVc() {
        return vc;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }
}
