package com.belbevio.muse.desktop;

/**
 * An app removed, or a removal that failed: InstallReceiver posts it as PackageRemovedEvent, which
 * PkgUninstaller waits for.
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
