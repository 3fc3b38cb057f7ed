/*
 * Keeps a set of built-in apps installed at the versions the server lists. checkApps may first
 * check a fixed local package and uninstall it when it is not a system app. requestAppList then
 * fetches the innerApp list on the io scheduler. handleAppList and filterUpdatable keep entries
 * that are missing locally or newer than the installed copy. installNext installs those one at a
 * time through AppInstaller, moving on after each success or failure. When the queue empties, or
 * nothing needs installing, the PackageRepository is told to finish.
 */
package com.belbevio.muse.desktop;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.feature.system.SystemHelper;
import com.belbevio.muse.desktop.network.http.request.GetAppStoreListRequest;
import com.belbevio.muse.desktop.network.http.response.GetAppStoreListResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InnerAppChecker {
    private final Application application;
    private final PackageRepository asaService;
    private final SystemCtrlManager systemManager;
    private final MuseHttpService avvService;
    /**
     * Only one list request is kept. A new request disposes the previous one, so a late response
     * from the earlier request is not handled.
     */
    private Disposable checkSubscription;
    private final AppInstaller innerAppInstaller;
    /**
     * Consumed from the front by installNext. filterUpdatable replaces it with a new list rather
     * than appending to it.
     */
    private List<Pkg> pendingInstalls = new ArrayList<>();

    public InnerAppChecker(Application application, MuseHttpService museHttpService, AppHelper appHelper, PackageRepository packageRepository, SystemCtrlManager systemCtrlManager) {
        this.application = application;
        this.avvService = museHttpService;
        this.asaService = packageRepository;
        this.systemManager = systemCtrlManager;
        innerAppInstaller = new AppInstaller(application, appHelper);
    }

    public void checkApps() {
        // In feature L mode the local com.dormevan.padorder package is checked first and may
        // be uninstalled before the list is requested.
        if (AppConfig2.isFeatureL()) {
            checkAppVersion();
        } else {
            requestAppList();
        }
    }

    public void requestAppList() {
        Logger2.info("InnerApp checkApps");
        if (checkSubscription != null && !checkSubscription.isDisposed()) {
            checkSubscription.dispose();
        }

        // The query sends the list name, whether this is a desktop build, the device model and the
        // device id.
        GetAppStoreListRequest request = new GetAppStoreListRequest("innerApp", AppConfig2.isDesktop(), Build.MODEL, DeviceInfo.getDeviceId());
        checkSubscription = avvService.getAppStoreList(request)
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleAppList, InnerAppChecker::logCheckError);
    }

    private void handleAppList(GetAppStoreListResponse response) {
        // A non-OK response is only logged. finishInstall is not called, so the repository is not
        // told the run has ended.
        if (response.isOK()) {
            if (response.isEmpty()) {
                Logger2.info("InnerApp checkAllApp empty innerAppList");
                finishInstall();
            } else {
                filterUpdatable(response.getList());
            }
        } else {
            Logger2.error("InnerApp checkAllApp error: %s, detail: %s", response.getErrcode(), response.getErrdetail());
        }
    }

    private static void logCheckError(Throwable throwable) {
        Logger2.error(throwable, "InnerApp checkAllApp error.");
    }

    private void clearCache() {
        Logger2.info("InnerApp clearCache");
        FileUtils2.delete(new File(Environment.getExternalStorageDirectory(), "/muse/app/innerApp"));
    }

    private void filterUpdatable(List<Pkg> pkgs) {
        pendingInstalls = new ArrayList<>();

        for (Pkg appStorePkg : pkgs) {
            // Null and empty store entries are skipped.
            if (appStorePkg != null && !appStorePkg.isEmpty()) {
                // needsInstall dereferences this result without a null check, so the code relies
                // on getPackageInfo returning an empty Pkg for an app that is not installed.
                Pkg pkg = SystemHelper.getPackageInfo(application, appStorePkg.getPkg());
                if (needsInstall(appStorePkg, pkg)) {
                    // needsInstall has already required the local copy to be empty or older. For
                    // an installed app, such as store 5 and local 3, the check 5 < 3 gives false.
                    // The flag can only be set by the version an empty local Pkg reports.
                    appStorePkg.setDowngrade(appStorePkg.getVc() < pkg.getVc());
                    pendingInstalls.add(appStorePkg);
                }
            }
        }

        // With nothing to install, the download cache is deleted, the run is finished and
        // markApoInstalled is called, even though nothing was installed in this pass.
        if (pendingInstalls.size() > 0) {
            installApps();
        } else {
            Logger2.info("InnerApp MarketManager checkAppList 没有要安装更新的应用");
            clearCache();
            finishInstall();
            asaService.markApoInstalled();
        }
    }

    private void installApps() {
        Logger2.info("InnerApp installApps size: %s", pendingInstalls.size());
        installNext();
    }

    private void installNext() {
        // The recursion ends here once every queued entry has either succeeded or failed.
        if (pendingInstalls.size() == 0) {
            Logger2.info("InnerApp install all app finish");
            finishInstall();
            return;
        }

        // Removing the head before installing keeps any entry from being tried twice. The install
        // callback calls installNext again, so entries run strictly one after another.
        Pkg pkg = pendingInstalls.get(0);
        pendingInstalls.remove(0);
        Logger2.info("InnerApp start install: %s", pkg.getPkg());

        innerAppInstaller.install(pkg, new AppInstaller.InstallCallback() {
            @Override
            public void onDownloading(long current, long max) {
                // The percentage is current*100/max in long arithmetic; for example, 512 of 2048
                // gives 25. A max of 0 throws ArithmeticException.
                Logger2.info("InnerApp onDownloading: %s", (int) (current * 100L / max));
            }

            @Override
            public void onInstall(String outPath) {
                Logger2.info("InnerApp onInstall: %s", outPath);
            }

            @Override
            public void onDownloadSuccess(String outPath) {
                Logger2.info("InnerApp onDownloadSuccess: %s", outPath);
            }

            @Override
            public void onSuccess() {
                Logger2.info("InnerApp install onSuccess");
                // The next install starts before the package name is checked, so markApoInstalled
                // runs after the following install has begun.
                installNext();
                if ("com.dormevan.padorder".equals(pkg.getPkg())) {
                    asaService.markApoInstalled();
                }
            }

            @Override
            public void onFail() {
                Logger2.error("InnerApp install onFail");
                installNext();
            }

            // A cancel does not call installNext, so the rest of the queue stays pending and
            // finishInstall is not reached.
            @Override
            public void onCancel() {
                Logger2.error("InnerApp onCancel");
            }
        });
    }

    private void finishInstall() {
        asaService.finish();
    }

    private void checkAppVersion() {
        Pkg installedPkg = SystemHelper.getPackageInfo(application, "com.dormevan.padorder");
        // The package is not installed, so there is nothing to remove and the list is requested
        // straight away.
        if (installedPkg.isEmpty()) {
            Logger2.info("InnerApp 本地未安装APO");
            requestAppList();
        } else {
            boolean systemApp = SystemHelper.isSystemApp("com.dormevan.padorder");
            Logger2.info("InnerApp MarketManager checkAppVersion isSystemApp: %s", systemApp);
            // Only a non-system copy is uninstalled. A system copy is left in place and the list
            // is requested directly.
            if (!systemApp) {
                deleteNormalApo();
            } else {
                requestAppList();
            }
        }
    }

    private void deleteNormalApo() {
        Logger2.info("InnerApp MarketManager deleteNormalApo...");
        // The list request follows only a successful uninstall. On error nothing further runs, so
        // no list is fetched and finishInstall is not called.
        systemManager.uninstallPackage("com.dormevan.padorder", new CommandCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger2.info("InnerApp MarketManager uninstall apo success");
                // Also deletes the /apo folder on external storage before fetching the list.
                File parentPath = new File(Environment.getExternalStorageDirectory(), "/apo");
                FileUtils2.delete(parentPath);
                requestAppList();
            }

            @Override
            public void onError(int error) {
                Logger2.error("InnerApp MarketManager uninstall apo error");
            }
        });
    }


    /**
     * Installs when the app is absent or its local version code is lower. An equal or higher local
     * version is kept; for example, local 7 and store 7 gives false.
     */
    private boolean needsInstall(Pkg storePkg, Pkg localPkg) {
        if (localPkg.isEmpty()) return true;
        return localPkg.getVc() < storePkg.getVc();
    }
}
