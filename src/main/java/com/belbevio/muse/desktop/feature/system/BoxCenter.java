package com.belbevio.muse.desktop.feature.system;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.belbevio.muse.desktop.ContextHelper;
import com.belbevio.muse.desktop.Logger2;

import java.util.List;

/**
 * Runs, starts and removes the box's other apps for SystemCtrlManager, with the application
 * context that ToolsInit gave ContextHelper.
 */
final class BoxCenter {

    private BoxCenter() {
    }

    /**
     * True when the app has a process, named after the package or after it with a ":suffix". A
     * name without a dot is a short name within the family prefix, e.g. "maw" in
     * "com.belbevio.muse" is "com.belbevio.muse.maw".
     */
    static boolean isAppRunning(String family, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        String fullName = packageName.indexOf('.') < 0 && !TextUtils.isEmpty(family)
                ? family + "." + packageName : packageName;
        ActivityManager activityManager = (ActivityManager) ContextHelper.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String name = process.processName;
            if (name != null && (name.equals(fullName) || name.startsWith(fullName + ":"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the service with the int extra. The service is named as a component
     * ("package/class") or by an action, which must resolve to an installed service. Failures
     * are logged.
     */
    static void startService(String service, String extraName, int extraValue) {
        if (TextUtils.isEmpty(service)) {
            Logger2.error("BoxCenter startService: no service");
            return;
        }
        Context context = ContextHelper.getContext();
        Intent intent;
        ComponentName component = service.indexOf('/') > 0 ? ComponentName.unflattenFromString(service) : null;
        if (component != null) {
            intent = new Intent().setComponent(component);
        } else {
            intent = new Intent(service);
            ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
            if (info == null || info.serviceInfo == null) {
                Logger2.error("BoxCenter startService: %s not installed", service);
                return;
            }
            intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        intent.putExtra(extraName, extraValue);
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            Logger2.error(e, "BoxCenter startService %s failed", service);
        }
    }

    /**
     * Removes the package through the system's package installer; a package that is not
     * installed is skipped.
     */
    static void uninstallPackage(String packageName) {
        Context context = ContextHelper.getContext();
        if (SystemHelper.getPackageInfo(context, packageName).isEmpty()) {
            Logger2.info("BoxCenter uninstall: %s not installed", packageName);
            return;
        }
        Logger2.info("BoxCenter uninstall: %s", packageName);
        try {
            Intent result = new Intent("com.belbevio.muse.desktop.PACKAGE_UNINSTALLED").setPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, packageName.hashCode(), result,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            context.getPackageManager().getPackageInstaller().uninstall(packageName, pendingIntent.getIntentSender());
        } catch (RuntimeException e) {
            Logger2.error(e, "BoxCenter uninstall %s failed", packageName);
        }
    }
}
