package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.network.http.request.GetAppStoreListRequest;
import com.belbevio.muse.desktop.network.http.response.GetAppStoreListResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app center of the main page: the packages the cloud offers for this box ("appCenter"),
 * told to the listener when one of them gets installed, and opened on request. AppModule holds the
 * same calls (init, setListener, loadAppCenter, openApp) beside the app store's, and is the one the
 * main screen is given.
 */
public class AppStoreManager {
    static final String TYPE_APP_CENTER = "appCenter";

    private final Application application;
    private final MuseHttpService api;
    private final List<Pkg> pkgs = new ArrayList<>();
    private AppStoreListener listener;
    private BroadcastReceiver installReceiver;
    private Disposable loading;

    public AppStoreManager(Application application, MuseHttpService api) {
        this.application = application;
        this.api = api;
    }

    /**
     * Starts following package installs; safe to call more than once.
     */
    public synchronized void init() {
        if (installReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Uri data = intent.getData();
                if (data != null) {
                    onPackageInstalled(data.getSchemeSpecificPart());
                }
            }
        };
        application.registerReceiver(installReceiver, filter);
    }

    public void setListener(AppStoreListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches the app center's package list from the cloud.
     */
    public void loadAppCenter() {
        if (loading != null && !loading.isDisposed()) {
            loading.dispose();
        }
        GetAppStoreListRequest request = new GetAppStoreListRequest(TYPE_APP_CENTER, AppConfig2.isDesktop(),
                Build.MODEL, DeviceInfo.getDeviceId());
        loading = api.getAppStoreList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppList, error -> Logger2.e(error, "AppStore loadAppCenter error"));
    }

    private void onAppList(GetAppStoreListResponse response) {
        if (!response.isOK()) {
            Logger2.e("AppStore loadAppCenter fail: %s", response.getErrmsg());
            return;
        }
        synchronized (pkgs) {
            pkgs.clear();
            if (response.getList() != null) {
                pkgs.addAll(response.getList());
            }
        }
        Logger2.d("AppStore loadAppCenter: %s packages", pkgs.size());
    }

    public List<Pkg> getPkgs() {
        synchronized (pkgs) {
            return new ArrayList<>(pkgs);
        }
    }

    private void onPackageInstalled(String packageName) {
        Pkg installed = null;
        synchronized (pkgs) {
            for (Pkg pkg : pkgs) {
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
        if (listener != null) {
            listener.onSuccess(installed);
        }
    }

    /**
     * Starts the package: its launch activity when it names one, else the launcher entry.
     */
    public void openApp(Pkg pkg) {
        Intent intent = null;
        if (pkg.getLaunchActivity() != null && !pkg.getLaunchActivity().isEmpty()) {
            intent = new Intent();
            intent.setClassName(pkg.getPkg(), pkg.getLaunchActivity());
        } else {
            intent = application.getPackageManager().getLaunchIntentForPackage(pkg.getPkg());
        }
        if (intent == null) {
            Logger2.e("AppStore openApp no launch intent: %s", pkg.getPkg());
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            application.startActivity(intent);
        } catch (Exception e) {
            Logger2.e(e, "AppStore openApp %s", pkg.getPkg());
        }
    }
}
