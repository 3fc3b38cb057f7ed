package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An app package: as the server lists it for upgrade or the app store, or as read from the
 * packages installed on the box. The status fields below the server fields are kept only on the
 * box while a package is downloaded and installed.
 */
public class Pkg {
    // 应用状态 (应用商店): 0-无 1-等待 2-下载中 3-安装中 4-成功 5-失败
    public static final int STATUS_NONE = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_INSTALLING = 3;
    public static final int STATUS_SUCCESS = 4;
    public static final int STATUS_FAIL = 5;

    private String pkg = "";// 包名
    private String name = "";
    private String vn = "";// versionName
    private int vc;// versionCode
    private int size;// 字节
    private String url = "";
    private String md5 = "";
    private String icon = "";
    private String launch_activity = "";
    private String launch_service = "";
    // 1-可卸载
    private int uninstallable;
    // 增量升级补丁，按旧版本号区分
    private List<Patch> patches = new ArrayList<>();

    // 本地使用
    private String path = "";// 已安装apk的路径
    private boolean installed;
    private boolean downgrade;
    private boolean needUpgrade;
    private int status = STATUS_NONE;
    private int progress;// 百分比

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    /**
     * The last part of the package name, for example "player" for "com.belbevio.muse.player".
     */
    public String getSimplePkgName() {
        if (TextUtils.isEmpty(pkg)) {
            return "";
        }
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getIcon() {
        return icon;
    }

    public String getLaunchActivity() {
        return launch_activity;
    }

    public String getLaunchService() {
        return launch_service;
    }

    public boolean isUninstallable() {
        return uninstallable == 1;
    }

    /**
     * Never null.
     */
    public List<Patch> getPatches() {
        if (patches == null) {
            patches = new ArrayList<>();
        }
        return patches;
    }

    /**
     * The patch that upgrades from versionCode fromVc to this package, or null when there is none.
     */
    public Patch getPatch(int fromVc) {
        for (Patch patch : getPatches()) {
            if (patch != null && patch.getVc() == fromVc) {
                return patch;
            }
        }
        return null;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    /**
     * True when the installed version is newer than this one, so installing goes backwards.
     */
    public boolean isDowngrade() {
        return downgrade;
    }

    public void setDowngrade(boolean downgrade) {
        this.downgrade = downgrade;
    }

    public boolean needUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * A package without a package name stands for "none", for example an app that is not
     * installed.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(pkg);
    }
}
