package com.belbevio.muse.desktop;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.belbevio.muse.desktop.common.bean.InnerApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The box's inner apps: the companion packages of the same family ("com.belbevio.muse.*" and
 * "com.huiaichang.*") installed beside this app, such as the player and the local server.
 */
@Singleton
public class AppHelper {

    private static final String[] INNER_PREFIXES = {"com.belbevio.muse.", "com.huiaichang."};
    /** Sent to the inner apps when the local stream mode changes; the mode is in EXTRA_MODE. */
    public static final String ACTION_STREAM_MODE = "com.belbevio.muse.STREAM_MODE";
    public static final String EXTRA_MODE = "mode";

    private final Application application;

    @Inject
    public AppHelper(Application application) {
        this.application = application;
    }

    /**
     * Every installed inner app other than this one, with its version and whether it has a
     * running process (status 0) or not (status -1).
     */
    public List<InnerApp> getInnerApps() {
        List<InnerApp> apps = new ArrayList<>();
        List<String> running = getRunningProcessNames();
        for (PackageInfo info : getInnerPackages()) {
            InnerApp app = new InnerApp();
            app.setPkg(info.packageName);
            app.setVn(info.versionName != null ? info.versionName : "");
            app.setStatus(isRunning(running, info.packageName) ? 0 : -1);
            apps.add(app);
        }
        return apps;
    }

    /**
     * Tells every installed inner app the new local stream mode (0 streams, 2 does not).
     */
    public void setStreamMode(int mode) {
        Logger2.info("AppHelper setStreamMode: %s", mode);
        for (PackageInfo info : getInnerPackages()) {
            Intent intent = new Intent(ACTION_STREAM_MODE);
            intent.setPackage(info.packageName);
            intent.putExtra(EXTRA_MODE, mode);
            application.sendBroadcast(intent);
        }
    }

    /** Sent to the inner apps to have them look for a newer version (multi-app boxes). */
    public static final String ACTION_CHECK_UPGRADE = "com.belbevio.muse.CHECK_UPGRADE";
    public static final String EXTRA_MANUAL = "manual";
    public static final String EXTRA_PKG = "pkg";

    /**
     * On a multi-app box the upgrade of the family is checked by the inner apps: asks each of
     * them (or only pkgName when it is not empty) to check now; manual tells that the user asked.
     */
    public void checkUpgrade(boolean manual, String pkgName) {
        Logger2.info("AppHelper checkUpgrade manual: %s, pkg: %s", manual, pkgName);
        for (PackageInfo info : getInnerPackages()) {
            if (pkgName != null && !pkgName.isEmpty() && !pkgName.equals(info.packageName)) {
                continue;
            }
            Intent intent = new Intent(ACTION_CHECK_UPGRADE);
            intent.setPackage(info.packageName);
            intent.putExtra(EXTRA_MANUAL, manual);
            intent.putExtra(EXTRA_PKG, application.getPackageName());
            application.sendBroadcast(intent);
        }
    }

    /** The same as setStreamMode, under the name the string decoders call. */
    public void applyValue(int value) {
        setStreamMode(value);
    }

    /**
     * The app's own cleanup before the system wipes its private data: the files it keeps on the
     * external storage under "muse" (downloads, logs, operation records). The device id in
     * "muse/device" stays, so the box keeps its identity.
     */
    public void clearAppData() {
        File root = new File(Environment.getExternalStorageDirectory(), "muse");
        File[] children = root.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (!"device".equals(child.getName())) {
                delete(child);
            }
        }
        Logger2.info("AppHelper clearAppData done");
    }

    /** The installed inner apps, this app left out. */
    private List<PackageInfo> getInnerPackages() {
        List<PackageInfo> packages = new ArrayList<>();
        for (PackageInfo info : application.getPackageManager().getInstalledPackages(0)) {
            if (isInnerPackage(info.packageName) && !info.packageName.equals(application.getPackageName())) {
                packages.add(info);
            }
        }
        return packages;
    }

    private static boolean isInnerPackage(String packageName) {
        for (String prefix : INNER_PREFIXES) {
            if (packageName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private List<String> getRunningProcessNames() {
        List<String> names = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                names.add(process.processName);
            }
        }
        return names;
    }

    /** A package runs when a process is named after it, or after it with a ":suffix". */
    private static boolean isRunning(List<String> processNames, String packageName) {
        for (String name : processNames) {
            if (name.equals(packageName) || name.startsWith(packageName + ":")) {
                return true;
            }
        }
        return false;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete()) {
            Logger2.info("AppHelper could not delete %s", file.getPath());
        }
    }
}
