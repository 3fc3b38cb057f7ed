package com.belbevio.muse.desktop;

/**
 * Posted by InstallReceiver when a package was removed (PkgUninstaller waits for it; a removal
 * that failed says so).
 */
public class PackageRemovedEvent {
    private String packageName;
    private boolean failed;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The removed package, as PkgUninstaller reads it. */
    public String getPkgName() {
        return packageName;
    }

    public boolean isFailed() {
        return failed;
    }
}
