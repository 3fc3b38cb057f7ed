/*
 * Reacts to package broadcasts once a package name is present and neither compact mode nor
 * disabled package events apply. When this app's own package is replaced, it either reboots the
 * device through the system service or reopens MainActivity. Changes to other packages are posted
 * on the default EventBus as added or removed events. Added and removed broadcasts with
 * EXTRA_REPLACING set match no branch, so an update of another app reaches subscribers once,
 * through ACTION_PACKAGE_REPLACED.
 */
package com.belbevio.muse.desktop.feature.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belbevio.muse.desktop.App;
import com.belbevio.muse.desktop.AppConfig2;
import com.belbevio.muse.desktop.Logger2;
import com.belbevio.muse.desktop.MainActivity;
import com.belbevio.muse.desktop.PackageAddedEvent;
import com.belbevio.muse.desktop.PackageRemovedEvent;
import com.pelmezo.ktv.tssystemapi.OnConnectListener2;
import com.pelmezo.ktv.tssystemapi.TSSystemServiceHelper;
import com.pelmezo.ktv.tssystemapi.api.ITSSystemApi2;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Package broadcasts carry a package: URI whose scheme-specific part is the package name;
        // with no data, the empty string makes the next check return.
        final String packageName = (intent.getData() != null) ? intent.getData().getSchemeSpecificPart() : "";
        Logger2.log("************* InstallReceiver ******************");
        Logger2.log("InstallReceiver receive: %s, action: %s.", packageName, action);

        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        if (AppConfig2.isCompactMode() || AppConfig2.isPackageEventDisabled()) {
            return;
        }
        if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            // Only an update of this app itself leads to a restart or reboot; any other replaced
            // package is reported like a fresh install.
            if (context.getPackageName().equals(packageName)) {
                if (AppConfig2.isUpgradePersistent()) {
                    Logger2.log("InstallReceiver MAD upgrade is persistent, remove ams...");
                    reboot(context);
                } else {
                    // When App.isMainVisible() is true nothing is started.
                    if (App.isMainVisible()) {
                        Logger2.log("InstallReceiver MAD is running.");
                    } else {
                        Logger2.log("InstallReceiver MAD upgrade complete, restarting...");
                        Intent intent1 = new Intent(context, MainActivity.class);
                        // A receiver's context is not an Activity, so starting one from here needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }
            } else {
                sendInstallMsg(packageName);
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            sendInstallMsg(packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            sendUninstallMsg(packageName);
        }
    }

    private void sendInstallMsg(String pkg) {
        Logger2.log("InstallReceiver install complete: %s", pkg);
        PackageAddedEvent event = new PackageAddedEvent();
        event.setPackageName(pkg);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    private void sendUninstallMsg(String pkg) {
        Logger2.log("InstallReceiver uninstall complete: %s", pkg);
        PackageRemovedEvent event = new PackageRemovedEvent();
        event.setPackageName(pkg);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    private void reboot(Context context) {
        // Uses the application context because the receiver's context is only valid during
        // onReceive, while the binding outlives it.
        TSSystemServiceHelper helper = TSSystemServiceHelper.getInstance(context.getApplicationContext());
        // The listener is set before bindService so that the reboot call runs when the connection
        // arrives; the reboot happens only inside onConnected.
        helper.setOnConnectListener(new OnConnectListener2() {
            @Override
            public void onConnected(ITSSystemApi2 tsSystemApi) {
                Logger2.log("TSManager onConnected");
                tsSystemApi.getMiscApi().reboot();
            }

            @Override
            public void onDisconnected() {
                Logger2.log("TSManager onDisconnected");
            }
        });
        helper.bindService();
    }
}
