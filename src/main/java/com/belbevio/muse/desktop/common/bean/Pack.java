/*
 * Describes an update package: version name and code, description, signature, a force flag and a
 * list of Pkg entries. A lookup by package name never returns null; when nothing matches it falls
 * back to a fresh Pkg. isEmpty treats a missing version name, a version code of zero or less, or a
 * null or empty list as no package.
 */
package com.belbevio.muse.desktop.common.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Pack {
    private String vn;
    private int vc;// versionCode
    private String desc = "";
    private String signature = "";
    private int isForce;

    private List<Pkg> pkgs = new ArrayList<>();

    public String getVn() {
        return vn;
    }

    public String getVnShow() {
        if (!TextUtils.isEmpty(this.vn)) {
            String []vs = this.vn.split("\\.");
            if (vs.length == 4) {
                return vs[0] + "." + vs[1] + "." + vs[2];
            }
        }

        return this.vn;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isForce() {
        // Only 1 counts as forced; 0 and every other value do not.
        return isForce == 1;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setPkgs(List<Pkg> pkgs) {
        this.pkgs = pkgs;
    }

    public List<Pkg> getPkgs() {
        return this.pkgs;
    }

    public Pkg getPkg(String pkg) {
        Pkg oPkg = new Pkg();
        if (TextUtils.isEmpty(pkg)) {
            // 当pkg为空时返回一个默认对象
            return oPkg;
        }
        if (this.pkgs == null || pkgs.size() == 0) {
            return oPkg;
        }

        for (Pkg item : this.pkgs) {
            if (pkg.equals(item.getPkg())) {
                return item;
            }
        }

        return oPkg;
    }

    /**
     * Adds Pkg.getSize over the list. An empty list gives 0, and a list set to null through
     * setPkgs throws here.
     */
    public int getTotalSize() {
        int size = 0;
        for (Pkg pkg : pkgs) {
            size += pkg.getSize();
        }
        return size;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(this.vn) || this.vc <= 0 || this.pkgs == null || this.pkgs.size() == 0;
    }

}
