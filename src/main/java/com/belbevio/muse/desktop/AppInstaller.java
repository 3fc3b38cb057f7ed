/*
 * Each package runs through one pass: install() uses a cached APK whose MD5 matches or downloads
 * it, onDownloaded() registers a package receiver, arms the timeout and starts the system
 * installer, and onInstalled(), fail() or cancel() ends the pass. The fields current and callback
 * mark the pass in progress, and every late event checks isCurrent() first, so a cancelled or
 * replaced package reaches no callback. Each ending calls release() before notifying.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.belbevio.muse.desktop.common.bean.Pkg;

import java.io.File;

/**
 * Downloads one app package (an inner app of the box) and hands it to the system installer. The
 * install counts as done when the system announces the package added or replaced; without that
 * announcement within five minutes it counts as failed. One package at a time: a new install
 * cancels the one in progress.
 */
public class AppInstaller {
    private static final long INSTALL_TIMEOUT_MS = 5 * 60 * 1000L;

    private final Application application;
    private final FileDownloader downloader = new FileDownloader();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Null between passes; set only by install() and cleared only by release().
     */
    private Pkg current;
    private InstallCallback callback;
    private BroadcastReceiver installReceiver;
    private final Runnable installTimeout = this::onInstallTimeout;

    public AppInstaller(Application application, AppHelper appHelper) {
        this.application = application;
    }

    public void install(Pkg pkg, InstallCallback callback) {
        // A pass already in progress hears onCancel here, before the new package takes over the
        // fields.
        cancel();
        this.current = pkg;
        this.callback = callback;
        pkg.setStatus(Pkg.STATUS_DOWNLOADING);

        File dir = new File(Environment.getExternalStorageDirectory(), "/muse/app/innerApp");
        // The version code in the name keeps APKs of different versions apart, e.g.
        // "pkgname_42.apk".
        String fileName = pkg.getPkg() + "_" + pkg.getVc() + ".apk";
        File file = new File(dir, fileName);
        if (file.exists() && Md5Utils.verify(file.getPath(), pkg.getMd5())) {
            Logger2.info("AppInstaller apk exists: %s", file.getPath());
            onDownloaded(pkg, file.getPath());
            return;
        }

        downloader.download(pkg.getUrl(), dir, fileName, new FileDownloadListener() {
            @Override
            public void onStart(long soFar, long total) {
                Logger2.info("AppInstaller download start: %s", pkg.getPkg());
            }

            @Override
            public void onProgress(long soFar, long total, String speed) {
                // Guards the division: with total 2048 and soFar 512 the progress is 512 * 100 /
                // 2048 = 25. An unknown total of 0 sets nothing.
                if (total > 0) {
                    // The progress is stored even for a package no longer current; only the
                    // callback is skipped.
                    pkg.setProgress((int) (soFar * 100L / total));
                    if (isCurrent(pkg)) {
                        callback.onDownloading(soFar, total);
                    }
                }
            }

            @Override
            public void onSuccess(String path) {
                if (!Md5Utils.verify(path, pkg.getMd5())) {
                    Logger2.error("AppInstaller invalid md5: %s", path);
                    // A file whose checksum is wrong is removed so a later install downloads it
                    // again instead of reusing it.
                    FileUtils2.delete(path);
                    fail(pkg);
                    return;
                }
                onDownloaded(pkg, path);
            }

            @Override
            public void onCancel() {
                // Only logs; the callback's onCancel comes from cancel(), which already released
                // the pass.
                Logger2.info("AppInstaller download cancelled: %s", pkg.getPkg());
            }

            @Override
            public void onError(String error) {
                Logger2.error("AppInstaller download error: %s", error);
                fail(pkg);
            }
        });
    }

    /**
     * Stops the package in progress; its callback hears onCancel.
     */
    public void cancel() {
        // Read before release() nulls them, so the right callback still hears onCancel.
        Pkg pkg = current;
        InstallCallback cb = callback;
        release();
        downloader.cancel();
        if (pkg != null && cb != null) {
            pkg.setStatus(Pkg.STATUS_NONE);
            cb.onCancel();
        }
    }

    private void onDownloaded(Pkg pkg, String path) {
        // A download that finishes after its package was cancelled or replaced is dropped here.
        if (!isCurrent(pkg)) {
            return;
        }
        pkg.setPath(path);
        callback.onDownloadSuccess(path);

        pkg.setStatus(Pkg.STATUS_INSTALLING);
        // The receiver is in place before the installer starts, so an early announcement is not
        // missed.
        registerInstallReceiver(pkg);
        handler.postDelayed(installTimeout, INSTALL_TIMEOUT_MS);
        callback.onInstall(path);
        UpgradeManager.installApk(application, path);
    }

    private void registerInstallReceiver(Pkg pkg) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a "package:" URI, and a filter without this scheme matches none
        // of them.
        filter.addDataScheme("package");
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Uri data = intent.getData();
                // The scheme-specific part of that URI is the package name, so other packages
                // installed meanwhile are ignored.
                if (data != null && pkg.getPkg().equals(data.getSchemeSpecificPart())) {
                    onInstalled(pkg);
                }
            }
        };
        application.registerReceiver(installReceiver, filter);
    }

    private void onInstalled(Pkg pkg) {
        if (!isCurrent(pkg)) {
            return;
        }
        Logger2.info("AppInstaller installed: %s", pkg.getPkg());
        InstallCallback cb = callback;
        release();
        pkg.setStatus(Pkg.STATUS_SUCCESS);
        pkg.setInstalled(true);
        // The APK is only deleted after a confirmed install, so a failed install leaves it for the
        // cache check.
        FileUtils2.delete(pkg.getPath());
        cb.onSuccess();
    }

    /**
     * Runs on the main looper; release() removes it first if the pass ended sooner.
     */
    private void onInstallTimeout() {
        Logger2.error("AppInstaller install timeout");
        if (current != null) {
            fail(current);
        }
    }

    private void fail(Pkg pkg) {
        if (!isCurrent(pkg)) {
            return;
        }
        InstallCallback cb = callback;
        release();
        pkg.setStatus(Pkg.STATUS_FAIL);
        cb.onFail();
    }

    private boolean isCurrent(Pkg pkg) {
        // Compares by identity, so an equal but different Pkg object does not count as current.
        return pkg == current && callback != null;
    }

    private void release() {
        handler.removeCallbacks(installTimeout);
        if (installReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that case is ignored so release() can always finish.
                application.unregisterReceiver(installReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            installReceiver = null;
        }
        current = null;
        callback = null;
    }

    public interface InstallCallback {
        void onDownloading(long current, long max);

        /**
         * The APK at outPath goes to the system installer.
         */
        void onInstall(String outPath);

        void onDownloadSuccess(String outPath);

        void onSuccess();

        void onFail();

        void onCancel();
    }
}
