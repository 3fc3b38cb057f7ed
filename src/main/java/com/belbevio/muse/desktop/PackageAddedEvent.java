package com.belbevio.muse.desktop;

/**
 * Posted by InstallReceiver when a package was installed.
 */
public class PackageAddedEvent {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
