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

/**
 * Fetches the "innerApp" list and installs, one at a time, each entry that is missing locally or
 * has a higher version code than the installed copy.
 */
public class InnerAppChecker {
    private final Application application;
    private final PackageRepository asaService;
    private final SystemCtrlManager systemManager;
    private final MuseHttpService avvService;
    private bwn checkSubscription;
    private final AppInstaller innerAppInstaller;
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
        der.O00000Oo("InnerApp checkApps");
        // Disposes a request still in flight, so only the latest response reaches handleAppList.
        if (checkSubscription != null && !checkSubscription.isDisposed()) {
            checkSubscription.dispose();
        }

        GetAppStoreListRequest request = new GetAppStoreListRequest("innerApp", AppConfig2.isDesktop(), Build.MODEL, DeviceInfo.getDeviceId());
        checkSubscription = avvService.getAppStoreList(request)
                .O00000Oo(cce.O00000Oo())
                .O000000o(this::handleAppList, InnerAppChecker::logCheckError);
    }

    private void handleAppList(GetAppStoreListResponse response) {
        // An error response is only logged. Neither finishInstall nor markApoInstalled runs.
        if (response.isOK()) {
            // An empty list finishes without clearing the download cache.
            if (response.isEmpty()) {
                der.O00000Oo("InnerApp checkAllApp empty innerAppList");
                finishInstall();
            } else {
                filterUpdatable(response.getList());
            }
        } else {
            der.O00000o("InnerApp checkAllApp error: %s, detail: %s", response.getErrcode(), response.getErrdetail());
        }
    }

    private static void logCheckError(Throwable throwable) {
        der.O00000o(throwable, "InnerApp checkAllApp error.");
    }

    private void clearCache() {
        der.O00000Oo("InnerApp clearCache");
        FileUtils2.delete(new File(Environment.getExternalStorageDirectory(), "/muse/app/innerApp"));
    }

    private void filterUpdatable(List<Pkg> pkgs) {
        // Replaces any earlier queue rather than appending to it.
        pendingInstalls = new ArrayList<>();

        for (Pkg appStorePkg : pkgs) {
            if (appStorePkg != null && !appStorePkg.isEmpty()) {
                // getPackageInfo must return a non-null Pkg for uninstalled apps too, because
                // needsInstall calls isEmpty on it.
                Pkg pkg = SystemHelper.getPackageInfo(application, appStorePkg.getPkg());
                if (needsInstall(appStorePkg, pkg)) {
                    appStorePkg.setDowngrade(appStorePkg.getVc() < pkg.getVc());
                    pendingInstalls.add(appStorePkg);
                }
            }
        }

        // With nothing to install, the cache is cleared, finishInstall runs, and markApoInstalled
        // is called.
        if (pendingInstalls.size() > 0) {
            installApps();
        } else {
            der.O00000Oo("InnerApp MarketManager checkAppList 没有要安装更新的应用");
            clearCache();
            finishInstall();
            asaService.markApoInstalled();
        }
    }

    private void installApps() {
        der.O00000Oo("InnerApp installApps size: %s", pendingInstalls.size());
        installNext();
    }

    private void installNext() {
        if (pendingInstalls.size() == 0) {
            der.O00000Oo("InnerApp install all app finish");
            finishInstall();
            return;
        }

        Pkg pkg = pendingInstalls.get(0);
        // Each package leaves the queue before its install starts, so onSuccess and onFail both
        // move on to the next one.
        pendingInstalls.remove(0);
        der.O00000Oo("InnerApp start install: %s", pkg.getPkg());

        innerAppInstaller.install(pkg, new AppInstaller.InstallCallback() {
            @Override
            public void onDownloading(long current, long max) {
                // Percent for the log. For example, current 512 of max 2048 gives 25.
                der.O00000Oo("InnerApp onDownloading: %s", (int) (current * 100L / max));
            }

            @Override
            public void onInstall(String outPath) {
                der.O00000Oo("InnerApp onInstall: %s", outPath);
            }

            @Override
            public void onDownloadSuccess(String outPath) {
                der.O00000Oo("InnerApp onDownloadSuccess: %s", outPath);
            }

            @Override
            public void onSuccess() {
                der.O00000Oo("InnerApp install onSuccess");
                // The next install starts before markApoInstalled is called for this package.
                installNext();
                if ("com.dormevan.padorder".equals(pkg.getPkg())) {
                    asaService.markApoInstalled();
                }
            }

            @Override
            public void onFail() {
                der.O00000o("InnerApp install onFail");
                installNext();
            }

            // A cancel does not call installNext. The rest of the queue stays unprocessed and
            // finishInstall is not called.
            @Override
            public void onCancel() {
                der.O00000o("InnerApp onCancel");
            }
        });
    }

    private void finishInstall() {
        asaService.finish();
    }

    private void checkAppVersion() {
        Pkg installedPkg = SystemHelper.getPackageInfo(application, "com.dormevan.padorder");
        // Not installed: request the list. Installed as a system app: request the list. Installed
        // as a normal app: uninstall it first.
        if (installedPkg.isEmpty()) {
            der.O00000Oo("InnerApp 本地未安装APO");
            requestAppList();
        } else {
            boolean systemApp = SystemHelper.isSystemApp("com.dormevan.padorder");
            der.O00000Oo("InnerApp MarketManager checkAppVersion isSystemApp: %s", systemApp);
            if (!systemApp) {
                deleteNormalApo();
            } else {
                requestAppList();
            }
        }
    }

    private void deleteNormalApo() {
        der.O00000Oo("InnerApp MarketManager deleteNormalApo...");
        systemManager.uninstallPackage("com.dormevan.padorder", new CommandCallback() {
            // On success the /apo folder is deleted before the list is requested. On error nothing
            // further happens and the list is not requested.
            @Override
            public void onSuccess(Object data) {
                der.O00000Oo("InnerApp MarketManager uninstall apo success");
                File parentPath = new File(Environment.getExternalStorageDirectory(), "/apo");
                FileUtils2.delete(parentPath);
                requestAppList();
            }

            @Override
            public void onError(int error) {
                der.O00000o("InnerApp MarketManager uninstall apo error");
            }
        });
    }


    /**
     * Install when the app is absent locally or its installed version code is lower. Equal
     * versions are left alone.
     */
    private boolean needsInstall(Pkg storePkg, Pkg localPkg) {
        if (localPkg.isEmpty()) return true;
        return localPkg.getVc() < storePkg.getVc();
    }
}
