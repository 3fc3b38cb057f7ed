package com.belbevio.muse.desktop.common.bean;

public class InnerApp {
    private String pkg = "";
    private String vn = "";
    private int status = -1;

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only status 0 reads as running. Any other value, including the unset -1, reads as dead.
     */
    public String getInfo() {
        String st = "dead";
        if (status == 0) {
            st = "running";
        }

        // Known package prefixes are dropped for display. For example, "com.belbevio.muse.player" with
        // vn "1.2" and status 0 gives "player  1.2  running". A null pkg set through setPkg throws
        // here.
        return pkg.replace("com.belbevio.muse.", "").replace("com.huiaichang.", "")  + "  " + vn + "  " + st;
    }
}
