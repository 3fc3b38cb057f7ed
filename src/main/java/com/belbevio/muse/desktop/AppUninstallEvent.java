package com.belbevio.muse.desktop;

/**
 * Posted on the EventBus when the system reports an app removed, or a removal that failed
 * (PkgUninstaller waits for it).
 */
public class AppUninstallEvent {

    private final String pkgName;
    private final boolean failed;

    public AppUninstallEvent(String pkgName, boolean failed) {
        this.pkgName = pkgName;
        this.failed = failed;
    }

    public String getPkgName() {
        return pkgName;
    }

    public boolean isFailed() {
        return failed;
    }
}
