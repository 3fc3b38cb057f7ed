/*
 * Runs as an IntentService, started through launch, that brings MainActivity back when App reports
 * it is not visible. It skips the restart while a package with the testcase name is installed or
 * App reports the age test screen as visible, so those screens are not covered. Installed packages
 * come from the PackageManager, and a failed lookup gives an empty list, which counts as not
 * installed.
 */
package com.belbevio.muse.desktop.feature.watchdog;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.belbevio.muse.desktop.App;
import com.belbevio.muse.desktop.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class WatchDogService extends IntentService {
    public WatchDogService() {
        super("WatchDogService");
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, WatchDogService.class);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        if (workIntent == null) return;

        // Nothing happens when MainActivity is visible, so repeated broadcasts while it is in
        // front are harmless.
        boolean mainActivityRunning = App.isMainVisible();
        Log.i("WatchDogService", "com.belbevio.muse.desktop: WatchDog broadcast received! is MainActivityRunning Running?: "  + mainActivityRunning);
        if (!mainActivityRunning) {
            if (hasTestCaseInstalled() || App.isAgeTestVisible()) {
                Log.i("WatchDogService", "com.belbevio.muse.desktop: Prevent Restart MainActivity, com.pelmezo.ktv.hardware.testcase in use!");
                return;
            }

            Log.i("WatchDogService", "com.belbevio.muse.desktop: Restart MainActivity, What is dead may never die!");
            restartMainActivity(this);
        }
    }

    private void restartMainActivity(Context context) {
        Intent startIntent = new Intent(context, MainActivity.class);
        // NEW_TASK is required because a service has no activity task to start from; CLEAR_TOP
        // brings an existing MainActivity forward by closing the activities above it, instead of
        // stacking another copy.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(startIntent);
    }

    private boolean hasTestCaseInstalled() {
        for (PackageInfo info : getInstalledPackages2()) {
            if ("com.pelmezo.ktv.hardware.testcase".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    private List<PackageInfo> getInstalledPackages2() {
        List<PackageInfo> infoList = new ArrayList<>();
        try {
            // Any exception is printed and the empty list is kept, so hasTestCaseInstalled then
            // returns false and the restart goes ahead.
            infoList = getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoList;
    }
}
