package com.belbevio.muse.desktop.feature.system;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.view.Surface;
import android.view.WindowManager;

import com.belbevio.muse.desktop.ContextHelper;
import com.belbevio.muse.desktop.DeviceInfo;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.common.bean.Pkg;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Installed packages, screen orientation and the box's system settings. The calls without a
 * context use the application context that ToolsInit gave ContextHelper.
 */
public final class SystemHelper {

    /** The box ROM's HDMI audio switch: "1" turns the HDMI sound off, anything else leaves it on. */
    private static final String PROP_HDMI_VOLUME = "persist.box.hdmi.volume";
    /** The box ROM's second-display output switch, "1" on. */
    private static final String PROP_PRESENTATION = "persist.box.presentation";

    private SystemHelper() {
    }

    /**
     * The installed package as a Pkg (name, label, version, APK path), or an empty Pkg when it is
     * not installed. Never null.
     */
    public static Pkg getPackageInfo(Context context, String packageName) {
        Pkg pkg = new Pkg();
        if (packageName == null || packageName.isEmpty()) {
            return pkg;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            pkg.setPkg(info.packageName);
            pkg.setVn(info.versionName != null ? info.versionName : "");
            pkg.setVc(info.versionCode);
            if (info.applicationInfo != null) {
                pkg.setName(String.valueOf(packageManager.getApplicationLabel(info.applicationInfo)));
                pkg.setPath(info.applicationInfo.sourceDir != null ? info.applicationInfo.sourceDir : "");
            }
            pkg.setInstalled(true);
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: the empty Pkg says so.
        }
        return pkg;
    }

    /** The path of the installed package's APK, or "" when it is not installed. */
    public static String getApkPath(Context context, String packageName) {
        return getPackageInfo(context, packageName).getPath();
    }

    /** The installed package's icon, or the system's default icon when it is not installed. */
    public static Drawable loadAppIcon(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
    }

    /** True for an app installed by the user: neither part of the system image nor an update of one. */
    public static boolean isUserApp(ApplicationInfo info) {
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0;
    }

    /** True when this app itself is installed as a system app. */
    public static boolean isSystemApp(Context context) {
        return !isUserApp(context.getApplicationInfo());
    }

    /** True when the package is installed as a system app; false when it is not installed. */
    public static boolean isSystemApp(String packageName) {
        Context context = ContextHelper.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return !isUserApp(info);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Removes the installed packages among the given ones (the ones the cloud has disabled). Each
     * removal goes through the system's package installer; packages that are not installed are
     * skipped.
     */
    public static void clearDisabledPackages(Context context, List<String> packageNames) {
        for (String packageName : packageNames) {
            if (getPackageInfo(context, packageName).isEmpty()) {
                continue;
            }
            Logger2.info("SystemHelper clear disabled package: %s", packageName);
            try {
                Intent result = new Intent("com.belbevio.muse.desktop.PACKAGE_CLEARED").setPackage(context.getPackageName());
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, packageName.hashCode(), result,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                context.getPackageManager().getPackageInstaller().uninstall(packageName, pendingIntent.getIntentSender());
            } catch (RuntimeException e) {
                Logger2.error(e, "SystemHelper clear disabled package %s failed", packageName);
            }
        }
    }

    /**
     * The screen's rotation by name: "landscape" (0), "portrait" (90), "seascape" (180) or
     * "upsidedown" (270).
     */
    public static String getOrientation() {
        WindowManager windowManager = (WindowManager) ContextHelper.getContext().getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return "portrait";
            case Surface.ROTATION_180:
                return "seascape";
            case Surface.ROTATION_270:
                return "upsidedown";
            default:
                return "landscape";
        }
    }

    /** The HDMI audio switch as the system keeps it: "1" is off; "" when never set. */
    public static String getHdmiVolumeValue() {
        return DeviceInfo.getSystemProperty(PROP_HDMI_VOLUME);
    }

    public static void setHdmiVolume(boolean open) {
        setSystemProperty(PROP_HDMI_VOLUME, open ? "0" : "1");
    }

    /**
     * Turns the ROM's output to the second display on or off. Models whose ROM needs it call this
     * after each presentation is created.
     */
    public static void configure(Context context, boolean enabled) {
        setSystemProperty(PROP_PRESENTATION, enabled ? "1" : "0");
    }

    /** Turns the screen on and keeps it on for the given milliseconds. */
    @SuppressWarnings("deprecation")
    public static void wakeUp(Context context, long durationMs) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "muse:wakeUp");
        wakeLock.acquire(Math.max(durationMs, 1L));
    }

    /** Brings this app's launch screen to the front. */
    public static void start() {
        Context context = ContextHelper.getContext();
        apply(context, context.getPackageName());
    }

    /** Opens the installed app with this package name; does nothing if it has no launch screen. */
    public static void apply(String packageName) {
        apply(ContextHelper.getContext(), packageName);
    }

    public static void apply(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Logger2.info("SystemHelper no launch intent for %s", packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Sets a system property; only a system app may, so a refusal is logged and ignored. */
    private static void setSystemProperty(String key, String value) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method set = systemProperties.getMethod("set", String.class, String.class);
            set.invoke(null, key, value);
        } catch (Exception e) {
            Logger2.error(e, "SystemHelper set %s=%s failed", key, value);
        }
    }
}
