package com.belbevio.muse.desktop;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belbevio.muse.desktop.common.bean.Pkg;
import com.belbevio.muse.desktop.feature.system.SystemHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The food-order app of the room (com.dormevan.padorder) and the app market. The order app talks
 * to the venue's LT server; the box learns that server from its box record (reportLog), keeps it,
 * and hands it to the order app whenever the app is known to be installed.
 */
@Singleton
public class PackageRepository {

    public static final String ORDER_APP = "com.dormevan.padorder";
    /** Sent to the order app with the LT server in EXTRA_NAME, EXTRA_IP and EXTRA_PORT. */
    public static final String ACTION_ORDER_SERVICE = "com.belbevio.muse.ORDER_SERVICE";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_IP = "ip";
    public static final String EXTRA_PORT = "port";

    private static final String PREFS = "order_service";

    private final Application application;
    private final SharedPreferences prefs;
    private boolean apoInstalled;
    private final MutableLiveData<Boolean> marketVisibility = new MutableLiveData<>();

    @Inject
    public PackageRepository(Application application) {
        this.application = application;
        this.prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The installed order app, or an empty Pkg (empty version) when it is not installed.
     */
    public Pkg getPackageInfo() {
        return SystemHelper.getPackageInfo(application, ORDER_APP);
    }

    /**
     * The LT server the order app is given, as "name ip:port"; "" before any box record named one.
     */
    public String getOrderService() {
        String ip = prefs.getString(EXTRA_IP, "");
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        String port = prefs.getString(EXTRA_PORT, "");
        String address = TextUtils.isEmpty(port) ? ip : ip + ":" + port;
        String name = prefs.getString(EXTRA_NAME, "");
        return TextUtils.isEmpty(name) ? address : name + " " + address;
    }

    /**
     * Keeps the LT server of the box record (name, ip, port) and passes it on to the order app.
     */
    public void reportLog(String name, String ip, String port) {
        Logger2.info("PackageRepository order service: %s %s:%s", name, ip, port);
        prefs.edit()
                .putString(EXTRA_NAME, name == null ? "" : name)
                .putString(EXTRA_IP, ip == null ? "" : ip)
                .putString(EXTRA_PORT, port == null ? "" : port)
                .apply();
        sendOrderService();
    }

    /**
     * The order app was just installed or found up to date: it gets the LT server now.
     */
    public void markApoInstalled() {
        apoInstalled = true;
        sendOrderService();
    }

    /**
     * The inner-app check is over. An order app that was installed before and needed no update
     * still gets the LT server once.
     */
    public void finish() {
        if (!apoInstalled && getPackageInfo().isInstalled()) {
            markApoInstalled();
        }
        Logger2.info("PackageRepository check finished, order app: %s", apoInstalled);
    }

    /**
     * Opens the system's app market; a box without one only logs.
     */
    public void openMarket() {
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            application.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.warn(e, "PackageRepository no app market");
        }
    }

    /** Whether the box has an app market to open (the market tab shows only then). */
    public boolean isMarketVisible() {
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET);
        boolean visible = intent.resolveActivity(application.getPackageManager()) != null;
        marketVisibility.postValue(visible);
        return visible;
    }

    /** The market's visibility, checked anew each time it is asked for. */
    public LiveData<Boolean> getMarketVisibility() {
        isMarketVisible();
        return marketVisibility;
    }

    private void sendOrderService() {
        String ip = prefs.getString(EXTRA_IP, "");
        if (TextUtils.isEmpty(ip) || !getPackageInfo().isInstalled()) {
            return;
        }
        Intent intent = new Intent(ACTION_ORDER_SERVICE);
        intent.setPackage(ORDER_APP);
        intent.putExtra(EXTRA_NAME, prefs.getString(EXTRA_NAME, ""));
        intent.putExtra(EXTRA_IP, ip);
        intent.putExtra(EXTRA_PORT, prefs.getString(EXTRA_PORT, ""));
        application.sendBroadcast(intent);
    }
}
