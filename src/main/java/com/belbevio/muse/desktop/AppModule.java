package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.db.Database;
import com.belbevio.muse.desktop.feature.system.SystemCtrlManager;
import com.belbevio.muse.desktop.network.http.request.GetAppStoreListRequest;
import com.belbevio.muse.desktop.network.http.response.GetAppStoreListResponse;
import com.belbevio.muse.desktop.ui.video.VideoController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dagger.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app store's packages (the box's inner apps): the list the cloud offers for this box
 * ("appStore"), kept in the Database so the page shows it at once, with each package marked
 * installed or to be upgraded from the installed version; downloads and installs the chosen
 * packages one after the other (AppInstaller), telling the PkgItems each state; opens an installed
 * app, pausing the song first. The playback, video and upgrade fields are set by
 * AppModuleInjector after construction. It also keeps the main screen's app center ("appCenter"),
 * whose listener hears when one of its packages got installed (the main screen holds it as
 * appModule).
 */
public class AppModule {
    static final String TYPE_APP_STORE = "appStore";
    static final String TYPE_APP_CENTER = "appCenter";

    private final Application application;
    private final MuseHttpService api;
    private final SystemCtrlManager systemCtrl;
    private final Database database;
    private final AppInstaller installer;

    PlaybackController playbackController;
    VideoController videoController;
    AppUpdateManager updateManager;
    Lazy<LoadingView2> loadingViewProvider;

    private final MutableLiveData<List<Pkg>> pkgs = new MutableLiveData<>();
    private final List<PkgItem> items = new CopyOnWriteArrayList<>();
    private final Deque<Pkg> queue = new ArrayDeque<>();
    private Pkg installing;
    private Disposable loading;
    private boolean loaded;
    private final List<Pkg> centerPkgs = new ArrayList<>();
    private AppStoreListener centerListener;
    private BroadcastReceiver centerReceiver;
    private Disposable centerLoading;

    public AppModule(Application application, MuseHttpService api, SystemCtrlManager systemCtrl,
                     Database database, AppHelper appHelper) {
        this.application = application;
        this.api = api;
        this.systemCtrl = systemCtrl;
        this.database = database;
        this.installer = new AppInstaller(application, appHelper);
    }

    public void addPkgItem(PkgItem item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }

    public void removePkgItem(PkgItem item) {
        items.remove(item);
    }

    public LiveData<List<Pkg>> getPkgs() {
        return pkgs;
    }

    /**
     * Shows the list kept from last time, then fetches the list from the cloud and keeps it.
     */
    public void loadPkgs() {
        List<Pkg> cached = database.getAppStore();
        if (cached != null && !cached.isEmpty()) {
            publish(cached);
        }
        if (loading != null && !loading.isDisposed()) {
            loading.dispose();
        }
        GetAppStoreListRequest request = new GetAppStoreListRequest(TYPE_APP_STORE, AppConfig2.isDesktop(),
                Build.MODEL, DeviceInfo.getDeviceId());
        loading = api.getAppStoreList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPkgList, e -> Logger2.e(e, "AppModule loadPkgs error"));
    }

    private void onPkgList(GetAppStoreListResponse response) {
        if (!response.isOK()) {
            Logger2.e("AppModule loadPkgs fail: %s", response.getErrmsg());
            return;
        }
        List<Pkg> list = response.getList() != null ? new ArrayList<>(response.getList()) : new ArrayList<>();
        database.setAppStore(list);
        loaded = true;
        publish(list);
    }

    private void publish(List<Pkg> list) {
        for (Pkg pkg : list) {
            markInstalled(pkg);
            // A package being installed keeps its state across reloads.
            if (installing != null && isSamePkg(installing, pkg)) {
                pkg.setStatus(installing.getStatus());
                pkg.setProgress(installing.getProgress());
            }
        }
        pkgs.setValue(list);
        for (PkgItem item : items) {
            item.onAppListUpdate(list);
        }
    }

    /** Sets installed and needUpgrade from the version on the box. */
    private void markInstalled(Pkg pkg) {
        int installedVc = installedVersionCode(pkg.getPkg());
        pkg.setInstalled(installedVc >= 0);
        pkg.setNeedUpgrade(installedVc >= 0 && pkg.getVc() > installedVc);
        pkg.setDowngrade(installedVc >= 0 && pkg.getVc() < installedVc);
    }

    /** The version code of the installed package, or -1 when it is not installed. */
    @SuppressWarnings("deprecation")
    private int installedVersionCode(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return -1;
        }
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** The same package in the same version. */
    public boolean isSamePkg(Pkg a, Pkg b) {
        return a != null && b != null && a.getPkg() != null && a.getPkg().equals(b.getPkg())
                && a.getVc() == b.getVc();
    }

    /** Installed on the box, in the version the store offers or a newer one. */
    public boolean isDownloaded(Pkg pkg) {
        int installedVc = installedVersionCode(pkg.getPkg());
        return installedVc >= 0 && installedVc >= pkg.getVc();
    }

    /**
     * Marks the shown packages again from what is installed now; with force the list is also
     * fetched again.
     */
    public void reload(boolean force) {
        List<Pkg> list = pkgs.getValue();
        if (list != null) {
            publish(list);
        }
        if (force) {
            loadPkgs();
        }
    }

    /**
     * Queues the package for download and install; one package is installed at a time.
     */
    public void download(Pkg pkg) {
        if (pkg == null || (installing != null && isSamePkg(installing, pkg))) {
            return;
        }
        for (Pkg queued : queue) {
            if (isSamePkg(queued, pkg)) {
                return;
            }
        }
        pkg.setStatus(Pkg.STATUS_WAITING);
        queue.add(pkg);
        for (PkgItem item : items) {
            item.onWaiting(pkg);
        }
        installNext();
    }

    private void installNext() {
        if (installing != null || queue.isEmpty()) {
            return;
        }
        Pkg pkg = queue.poll();
        installing = pkg;
        Logger2.i("AppModule install %s %s", pkg.getPkg(), pkg.getVn());
        installer.install(pkg, new AppInstaller.InstallCallback() {
            @Override
            public void onDownloading(long current, long max) {
                pkg.setStatus(Pkg.STATUS_DOWNLOADING);
                pkg.setProgress(max > 0 ? (int) (current * 100 / max) : 0);
                for (PkgItem item : items) {
                    item.onDownloading(pkg);
                }
            }

            @Override
            public void onInstall(String outPath) {
                pkg.setStatus(Pkg.STATUS_INSTALLING);
                pkg.setPath(outPath);
                for (PkgItem item : items) {
                    item.onInstalling(pkg);
                }
            }

            @Override
            public void onDownloadSuccess(String outPath) {
                pkg.setPath(outPath);
            }

            @Override
            public void onSuccess() {
                pkg.setStatus(Pkg.STATUS_SUCCESS);
                markInstalled(pkg);
                for (PkgItem item : items) {
                    item.onSuccess(pkg);
                }
                finish();
            }

            @Override
            public void onFail() {
                pkg.setStatus(Pkg.STATUS_FAIL);
                for (PkgItem item : items) {
                    item.onFail(pkg);
                }
                finish();
            }

            @Override
            public void onCancel() {
                pkg.setStatus(Pkg.STATUS_NONE);
                for (PkgItem item : items) {
                    item.onCancel(pkg);
                }
                finish();
            }
        });
    }

    private void finish() {
        installing = null;
        installNext();
    }

    /**
     * Starts the installed app: its launch service or activity when the package names one, else
     * its launcher entry. The song playing is paused first.
     */
    public void openPkg(Pkg pkg) {
        if (pkg.getLaunchService() != null && !pkg.getLaunchService().isEmpty()) {
            Intent service = new Intent();
            service.setClassName(pkg.getPkg(), pkg.getLaunchService());
            try {
                application.startService(service);
            } catch (RuntimeException e) {
                Logger2.e(e, "AppModule openPkg service: %s", pkg.getPkg());
            }
            return;
        }
        Intent intent;
        if (pkg.getLaunchActivity() != null && !pkg.getLaunchActivity().isEmpty()) {
            intent = new Intent();
            intent.setClassName(pkg.getPkg(), pkg.getLaunchActivity());
        } else {
            intent = application.getPackageManager().getLaunchIntentForPackage(pkg.getPkg());
        }
        if (intent == null) {
            Logger2.e("AppModule openPkg no launch intent: %s", pkg.getPkg());
            return;
        }
        if (playbackController != null) {
            playbackController.pause();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            application.startActivity(intent);
        } catch (RuntimeException e) {
            Logger2.e(e, "AppModule openPkg: %s", pkg.getPkg());
        }
    }

    /** The package list has arrived from the cloud and no package is being installed. */
    public boolean isReady() {
        return loaded && installing == null && queue.isEmpty();
    }

    /**
     * Stops the installs: the queued packages are dropped and the one in progress is cancelled.
     */
    public void stopService() {
        for (Pkg pkg : queue) {
            pkg.setStatus(Pkg.STATUS_NONE);
            for (PkgItem item : items) {
                item.onCancel(pkg);
            }
        }
        queue.clear();
        installer.cancel();
        if (loading != null && !loading.isDisposed()) {
            loading.dispose();
        }
    }

    // ---- the main screen's app center

    /**
     * Starts following package installs for the app center; safe to call more than once.
     */
    public synchronized void init() {
        if (centerReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        centerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Uri data = intent.getData();
                if (data != null && !(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                        && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))) {
                    onCenterPkgInstalled(data.getSchemeSpecificPart());
                }
            }
        };
        application.registerReceiver(centerReceiver, filter);
    }

    public void setListener(AppStoreListener listener) {
        this.centerListener = listener;
    }

    /**
     * Fetches the app center's package list from the cloud.
     */
    public void loadAppCenter() {
        if (centerLoading != null && !centerLoading.isDisposed()) {
            centerLoading.dispose();
        }
        GetAppStoreListRequest request = new GetAppStoreListRequest(TYPE_APP_CENTER, AppConfig2.isDesktop(),
                Build.MODEL, DeviceInfo.getDeviceId());
        centerLoading = api.getAppStoreList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppCenter, e -> Logger2.e(e, "AppModule loadAppCenter error"));
    }

    private void onAppCenter(GetAppStoreListResponse response) {
        if (!response.isOK()) {
            Logger2.e("AppModule loadAppCenter fail: %s", response.getErrmsg());
            return;
        }
        synchronized (centerPkgs) {
            centerPkgs.clear();
            if (response.getList() != null) {
                centerPkgs.addAll(response.getList());
            }
        }
        Logger2.d("AppModule loadAppCenter: %s packages", centerPkgs.size());
    }

    private void onCenterPkgInstalled(String packageName) {
        Pkg installed = null;
        synchronized (centerPkgs) {
            for (Pkg pkg : centerPkgs) {
                if (packageName.equals(pkg.getPkg())) {
                    installed = pkg;
                    break;
                }
            }
        }
        if (installed == null) {
            return;
        }
        installed.setInstalled(true);
        installed.setStatus(Pkg.STATUS_SUCCESS);
        if (centerListener != null) {
            centerListener.onSuccess(installed);
        }
    }

    /** Opens an app of the app center, the way openPkg opens one of the store. */
    public void openApp(Pkg pkg) {
        openPkg(pkg);
    }
}
